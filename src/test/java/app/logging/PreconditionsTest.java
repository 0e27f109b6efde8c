/*
 * Calls checkParameterNotNull with null through a one-line helper and checks the
 * NullPointerException it throws: the message names the helper and the parameter.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class PreconditionsTest {
    private static void open(Object uri) {
        Preconditions.checkParameterNotNull(uri, "uri");
    }

    @Test
    public void nullParameterNamesTheMethodThatReceivedItAndTraceStartsThere() {
        try {
            open(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Parameter specified as non-null is null: method "
                    + "app.logging.PreconditionsTest.open, parameter uri", e.getMessage());
            // Frame 0 is the helper, not the check itself, so the trace begins where the null
            // arrived.
            assertEquals("open", e.getStackTrace()[0].getMethodName());
        }
    }
}
