/*
 * Verifies Main prints exactly one greeting line, capturing System.out in a buffer during the
 * call.
 */
package net.java.dev.ralrania;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class MainTest {
    @Test
    public void printsGreetingAndIgnoresArguments() {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            Main.main(new String[] {"ignored"});
        } finally {
            // Restore even if main throws, so later tests don't write into the buffer.
            System.setOut(original);
        }
        assertEquals("Hello world!" + System.lineSeparator(), out.toString());
    }
}
