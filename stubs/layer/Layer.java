// Stand-in for a Lottie layer under the app's renamed package: a renderer's layer, not rebuilt; no member is called.
package layer;

public class Layer {
}
