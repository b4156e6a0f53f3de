/*
 * A callback that receives a Palette once one has been produced.
 */
package com.mivorio.dev677622.app759216;

public interface PaletteListener {
    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
