/*
 * Pushes three callbacks, pops one and finishes the rest. It checks that pop returns the last one
 * pushed and that finishAll runs each remaining callback in push order, skipping the popped one.
 * The stack must then be empty.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.m.c0.e;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TaskStackTest {

    @Test
    public void popTakesTheLastAndFinishAllFinishesTheRestAndEmpties() {
        List<String> finished = new ArrayList<>();
        TaskStack stack = new TaskStack();
        e first = () -> finished.add("first");
        e second = () -> finished.add("second");
        e third = () -> finished.add("third");
        stack.push(first);
        stack.push(second);
        stack.push(third);

        assertSame(third, stack.pop());
        stack.finishAll();

        // "third" is absent because pop removed it before finishAll; the order shows finishAll
        // goes from first pushed to last.
        assertEquals(List.of("first", "second"), finished);
        assertTrue(stack.isEmpty());
    }
}
