// Stand-in for Lottie's drawn content under the app's renamed package: Lottie's own Content.
package content;

public interface Content extends com.airbnb.lottie.animation.content.Content {
}
