/*
 * Adds no members and is a ClassNamesProvider under a second name.
 */
package com.mivorio.dev677622.app759216;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
