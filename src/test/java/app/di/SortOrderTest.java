package app.di;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SortOrderTest {

    @Test
    public void namesCompareNaturally() {
        List<String> names = new ArrayList<>(Arrays.asList("a10", "B1", "a2", "a1"));
        names.sort(NaturalOrderComparator.NATURAL_ORDER);
        assertEquals(Arrays.asList("a1", "a2", "a10", "B1"), names);
    }
}
