/*
 * Compares objects by their toString() text in natural order: other characters compare
 * case-insensitively through their upper-case form, and digit runs compare as numbers, with
 * leading zeros skipped. Both strings are walked by separate indexes that move together, except
 * where leading zeros are skipped on one side. Within a digit run a longer run wins, and
 * equal-length runs are decided by their first differing digit.
 */
package app.di;

import java.util.Comparator;

public final class NaturalOrderComparator<T> implements Comparator<T> {
    /**
     * Ready-made instance for sorting strings such as file names.
     */
    public static final Comparator<String> NATURAL_ORDER = new NaturalOrderComparator<>(true);

    // Upper-cased character at the index, or '\0' past the end of the string
    public final char safeUpperCharAt(String str, int i) {
        return i >= str.length() ? '\0' : Character.toUpperCase(str.charAt(i));
    }

    @Override
    public int compare(T t1, T t2) {
        // A null argument throws NullPointerException here.
        String left = t1.toString();
        String right = t2.toString();
        int leftIndex = 0;
        int rightIndex = 0;
        while (true) {
            char leftChar = safeUpperCharAt(left, leftIndex);
            char rightChar = safeUpperCharAt(right, rightIndex);
            // Leading zeros are skipped and counted; the counts only break full ties
            int leftZeros = 0;
            // A lone zero, one not followed by another digit, stays as the current character so it
            // can still compare as the number zero.
            while (leftChar == '0') {
                if (leftChar == '0') {
                    leftZeros++;
                } else {
                    leftZeros = 0;
                }
                int nextLeft = leftIndex + 1;
                if (!Character.isDigit(safeUpperCharAt(left, nextLeft))) {
                    break;
                }
                leftChar = safeUpperCharAt(left, nextLeft);
                leftIndex = nextLeft;
            }
            int rightZeros = 0;
            while (rightChar == '0') {
                if (rightChar == '0') {
                    rightZeros++;
                } else {
                    rightZeros = 0;
                }
                int nextRight = rightIndex + 1;
                if (!Character.isDigit(safeUpperCharAt(right, nextRight))) {
                    break;
                }
                rightChar = safeUpperCharAt(right, nextRight);
                rightIndex = nextRight;
            }
            // Digit runs compare by length first, then by the first differing digit
            if (Character.isDigit(leftChar) && Character.isDigit(rightChar)) {
                // Substrings start at the current indexes, so the inner scan reads only the
                // remaining digit runs.
                String leftRest = left.substring(leftIndex);
                String rightRest = right.substring(rightIndex);
                int leftPos = 0;
                int rightPos = 0;
                // bias records the first differing digit, but a run that ends first overrides it,
                // e.g. "file9" vs "file10": 9 > 1 sets bias to 1, then the left run ends and bias
                // becomes -1.
                int bias = 0;
                while (true) {
                    char leftDigit = safeUpperCharAt(leftRest, leftPos);
                    char rightDigit = safeUpperCharAt(rightRest, rightPos);
                    if (!Character.isDigit(leftDigit) && !Character.isDigit(rightDigit)) {
                        break;
                    }
                    if (!Character.isDigit(leftDigit)) {
                        bias = -1;
                        break;
                    }
                    if (!Character.isDigit(rightDigit)) {
                        bias = 1;
                        break;
                    }
                    if (leftDigit < rightDigit) {
                        if (bias == 0) {
                            bias = -1;
                        }
                    } else if (leftDigit > rightDigit) {
                        if (bias == 0) {
                            bias = 1;
                        }
                    } else if (leftDigit == '\0' && rightDigit == '\0') {
                        break;
                    }
                    leftPos++;
                    rightPos++;
                }
                // When the digit runs are equal, the code falls through; the outer loop then steps
                // one character and compares the rest of the run again.
                if (bias != 0) {
                    return bias;
                }
            }
            // Both strings are exhausted; this is the only place the method can return a value
            // other than -1 or 1.
            if (leftChar == '\0' && rightChar == '\0') {
                return leftZeros - rightZeros;
            }
            // Otherwise the upper-cased characters decide, e.g. 'a' against 'B' compares 'A' with
            // 'B' and returns -1.
            if (leftChar < rightChar) {
                return -1;
            }
            if (leftChar > rightChar) {
                return 1;
            }
            leftIndex++;
            rightIndex++;
        }
    }

    public NaturalOrderComparator(boolean flag) {
    }
}
