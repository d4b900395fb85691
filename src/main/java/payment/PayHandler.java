package payment;

/**
 * Same handler as app.pay.PayHandler; ResultCallback is its Listener.
 */
public interface PayHandler extends app.pay.PayHandler {

    interface ResultCallback extends app.pay.PayHandler.Listener {
    }
}
