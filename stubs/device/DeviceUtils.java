// Stand-in for SmartRefreshLayout's refresh-layout interface, under the name the app's code gives it:
// the layout hands itself to its listeners as this type.
package device;

public interface DeviceUtils {
}
