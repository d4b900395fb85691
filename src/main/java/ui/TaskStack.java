/*
 * Last-in-first-out holder; finishAll calls ᓥ on every stored item, from the first pushed to the
 * last, then empties the stack.
 */
package ui;

import com.alipay.sdk.m.c0.e;

import java.util.Stack;

public class TaskStack {

    public Stack<e> items = new Stack<>();

    public e pop(){
        return items.pop();
    }

    public void finishAll(){

        if(isEmpty()){
            return;
        }

        for(e task : items){
            task.ᓥ();
        }

        items.clear();
    }

    public boolean isEmpty(){
        return items.isEmpty();
    }

    public void push(e dialog) {
        items.push(dialog);
    }
}
