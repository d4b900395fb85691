/*
 * Holds one coordinate as latitude and longitude doubles.
 */
package com.app.data.bean2;

import java.io.Serializable;

public class Location implements Serializable {
    public double latitude;
    public double longitude;
}
