/*
 * Seven label strings, each decoded from a pair of byte arrays when the interface is initialized;
 * as interface fields they are implicitly public, static and final.
 */
package app.constants;

import app.text.FogDecoder;

/**
 * Label键值常量类
 */
public interface LabelKeys {

    String LABEL_ONE = FogDecoder.decode(new byte[] {
    }, new byte[] {
    });

    String LABEL_TWO = FogDecoder.decode(new byte[] {
    }, new byte[] {
    });

    String LABEL_THREE = FogDecoder.decode(new byte[] {

    }, new byte[] {

    });

    String LABEL_FOUR = FogDecoder.decode(new byte[] {

    }, new byte[] {

    });

    String LABEL_FIVE = FogDecoder.decode(new byte[] {

    }, new byte[] {

    });

    String LABEL_SIX = FogDecoder.decode(new byte[] {

    }, new byte[] {

    });

    String LABEL_SEVEN = FogDecoder.decode(new byte[] {

    }, new byte[] {

    });
}
