/*
 * Hands out one reusable drawer for each tile type, all sized to the current tile dimensions.
 * initDrawers builds all five at once, taking the text color and the separator color from
 * ColorManager at that moment. getTileDrawer then only looks up a field. Because the drawers are
 * static, every caller of the singleton shares them, and calling initDrawers again replaces them
 * for everyone.
 */
package org.example.crossword.light1.Factories;

import org.example.crossword.light1.ColorManager;
import org.example.crossword.light1.TileDrawers.ImageDrawer;
import org.example.crossword.light1.TileDrawers.LetterDrawer;
import org.example.crossword.light1.TileDrawers.MultipleDrawer;
import org.example.crossword.light1.TileDrawers.ParasiteDrawer;
import org.example.crossword.light1.TileDrawers.TextDrawer;
import org.example.crossword.light1.TileDrawers.TileDrawer;
import org.example.crossword.light1.tashetz.TileData;

public class TileDrawerFactoryImpl implements TileDrawerFactory {
    private static TileDrawerFactoryImpl m_myself = new TileDrawerFactoryImpl();

    /**
     * These stay null until initDrawers runs, so a lookup made earlier returns null.
     */
    private static LetterDrawer m_letter;
    private static TextDrawer m_text;
    private static ParasiteDrawer m_parasite;
    private static ImageDrawer m_image;
    private static MultipleDrawer m_multiple;

    public static TileDrawerFactory getInstance() {
        return m_myself;
    }

    @Override
    public void initDrawers(float tileWidth, float tileHeight) {
        // The color is read once here, so a later color change shows only after initDrawers runs
        // again.
        int fontColor = ColorManager.instance().puzzleFG();
        m_letter = new LetterDrawer(tileWidth, tileHeight, fontColor);
        m_text = new TextDrawer(tileWidth, tileHeight, fontColor);
        // The multiple-tile drawer is given the separator color instead of the font color; the
        // parasite and image drawers get no color.
        m_multiple = new MultipleDrawer(tileWidth, tileHeight, ColorManager.instance().puzzleDefSeperation());
        m_parasite = new ParasiteDrawer(tileWidth, tileHeight);
        m_image = new ImageDrawer(tileWidth, tileHeight);

    }

    @Override
    public TileDrawer getTileDrawer(TileData.TileDataType type) {
        // One drawer per type is returned, so drawTile calls for different cells all go through
        // the same instance.
        TileDrawer ret = null;

        switch (type) {
            case Letter:
                ret = m_letter;
                break;
            case Parasite:
                ret = m_parasite;
                break;
            case Text:
                ret = m_text;
                break;
            case Image:
                ret = m_image;
                break;
            case Multiple:
                ret = m_multiple;
                break;
            default:
                ret = null;

        }
        return ret;
    }

}
