/*
 * Creates tile drawers for a tile size and returns the drawer for a tile type.
 */
package org.example.crossword.light1.Factories;

import org.example.crossword.light1.TileDrawers.TileDrawer;
import org.example.crossword.light1.tashetz.TileData;

public interface TileDrawerFactory {

    void initDrawers(float tileWidth, float tileHeight);

    TileDrawer getTileDrawer(TileData.TileDataType type);

}
