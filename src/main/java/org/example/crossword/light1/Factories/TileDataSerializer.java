/*
 * Writes a tile into a string buffer and reads one back, advancing a shared cursor.
 */
package org.example.crossword.light1.Factories;

import org.example.crossword.light1.tashetz.TileData;

public interface TileDataSerializer {
    public void serialize(TileData data, StringBuffer buff);

    public TileData unserialize(StringBuffer buff, int[] currIdx);
}
