/*
 * Turns tiles into text and back: each record is a one-digit type code followed by the tile's own
 * serialized text. Reading uses a one-element int array as a cursor that moves forward through the
 * buffer, so callers can read several tiles in a row from one buffer. The code picks which
 * concrete tile class to build, and that tile then reads its own fields from the cursor position.
 */
package org.example.crossword.light1.Factories;

import org.example.crossword.light1.tashetz.ImageData;
import org.example.crossword.light1.tashetz.LetterData;
import org.example.crossword.light1.tashetz.MultipleData;
import org.example.crossword.light1.tashetz.ParasiteData;
import org.example.crossword.light1.tashetz.TextData;
import org.example.crossword.light1.tashetz.TileData;

public class TileDataSerializerImpl implements TileDataSerializer {
    private static TileDataSerializerImpl m_myself = new TileDataSerializerImpl();

    public static TileDataSerializer instance() {
        return m_myself;
    }

    @Override
    public void serialize(TileData data, StringBuffer sb) {
        // The code goes first so unserialize can choose the class before the tile reads the rest.
        sb.append(data.getType().getCode());
        sb.append(data.serializeToString());
    }

    @Override
    public TileData unserialize(StringBuffer sb, int[] currIndex) {
        TileData retTile;


        // Reads exactly one character, so round-tripping needs every type code to be a single
        // digit; with cursor 0 and a buffer starting "3", this parses 3 and moves the cursor to 1.
        TileData.TileDataType type = TileData.TileDataType.fromCode(Integer.parseInt(sb.substring(currIndex[0], currIndex[0] + 1)));
        currIndex[0]++;
        switch (type) {
            case Letter:
                retTile = new LetterData();
                break;
            case Parasite:
                retTile = new ParasiteData();
                break;
            case Text:
                retTile = new TextData();
                break;
            case Image:
                retTile = new ImageData();
                break;
            case Multiple:
                retTile = new MultipleData();
                break;

            default:
                // Enum constants other than these five give null, and the cursor stays past the
                // code digit.
                return null;

        }

        // The new tile continues from the advanced cursor and moves it past its own text.
        retTile.unserializeFromString(sb, currIndex);
        return retTile;
    }
}
