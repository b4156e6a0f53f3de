/*
 * Declares one lookup that returns an array of class names for a context.
 */
package com.mivorio.dev677622.app759216;

import android.content.Context;

public interface ClassNamesProvider {
    String[] getClassNamesArray(final Context context);
}
