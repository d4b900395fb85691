package app.ads10;

public interface AdMarker {
}
