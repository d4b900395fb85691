/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.elsarix.ocuc.adapter;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
