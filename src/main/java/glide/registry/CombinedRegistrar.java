/*
 * Deprecated interface joining Registrar and ListenerRegistrar into one type, adding no methods.
 */
package glide.registry;

@Deprecated
public interface CombinedRegistrar extends Registrar, ListenerRegistrar {
}
