/*
 * Checks the text format that tiles and puzzles are stored in. roundTrip writes a tile, reads it
 * back and writes it again, so every tile kind must survive unchanged and the reader must consume
 * exactly what was written. A malformed tile must fail with NumberFormatException. The first
 * puzzle in the shipped raw file, once unserialized and given initData, must link its letters to
 * their definitions and its parasites to their base.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.example.crossword.light1.Factories.TileDataSerializerImpl;
import org.example.crossword.light1.tashetz.ImageData;
import org.example.crossword.light1.tashetz.LetterData;
import org.example.crossword.light1.tashetz.MultipleData;
import org.example.crossword.light1.tashetz.ParasiteData;
import org.example.crossword.light1.tashetz.TextData;
import org.example.crossword.light1.tashetz.TileData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleFormatTest {

    private static TileData roundTrip(TileData tile) {
        StringBuffer written = new StringBuffer();
        TileDataSerializerImpl.instance().serialize(tile, written);
        // The one-element array holds the reader's position, starting at 0. After the call it must
        // equal the written length, which shows the whole tile was consumed.
        int[] offset = new int[1];
        TileData read = TileDataSerializerImpl.instance().unserialize(written, offset);
        assertEquals(written.length(), offset[0]);
        StringBuffer again = new StringBuffer();
        TileDataSerializerImpl.instance().serialize(read, again);
        // Writing the read tile again must give identical text, so no field is lost or changed in
        // the round trip.
        assertEquals(written.toString(), again.toString());
        return read;
    }

    @Test
    public void eachTileKindIsReadBackAsWritten() {
        assertEquals("ש", ((LetterData) roundTrip(new LetterData("ש"))).getLetter());
        assertEquals(TileData.TileDataType.Parasite, roundTrip(new ParasiteData()).getType());

        TextData text = (TextData) roundTrip(new TextData("בירת צרפת", Direction.Left, Direction.Down, 12));
        assertEquals("בירת צרפת", text.getText());
        assertEquals(Direction.Left, text.getStartDir());
        assertEquals(Direction.Down, text.getDir());
        assertEquals(12, text.getWordLength());
        // A TextData made without setSize counts as normal size.
        assertTrue(text.isNormalSize());

        // The setSize arguments come back as height 2, width 3, offset x 1 and offset y 2, in that
        // order.
        TextData big = (TextData) roundTrip(new TextData("ענק", Direction.Right, Direction.Down, 3).setSize(2, 3, 1, 2));
        assertEquals(2, big.getMultHeight());
        assertEquals(3, big.getMultWidth());
        assertEquals(1, big.getOffsetX());
        assertEquals(2, big.getOffsetY());

        ImageData image = (ImageData) roundTrip(new ImageData("elvispresley", Direction.Down, Direction.Down, 5));
        assertEquals("elvispresley", image.getSource());
        assertEquals(5, image.getWordLength());

        // One tile holds two definitions; item 1 is the second, and it keeps its own direction.
        MultipleData multiple = (MultipleData) roundTrip(new MultipleData(
                new TextData("אחד", Direction.Left, Direction.Left, 4),
                new TextData("שניים", Direction.Left, Direction.Down, 2)));
        assertEquals(2, multiple.getDefCount());
        assertEquals("שניים", multiple.getDef(1).getText());
        assertEquals(Direction.Down, multiple.getDef(1).getDir());
    }

    /**
     * The test passes only if a NumberFormatException, or a subclass of it, escapes
     * unserializeFromString.
     */
    @Test(expected = NumberFormatException.class)
    public void aTileThatCannotBeReadFailsWithItsOwnError() {
        // One row of two tiles whose first has no type code.
        new Puzzle().unserializeFromString(new StringBuffer("0102x1א"));
    }

    @Test
    public void initDataTiesLettersToTheirDefinitionsAndParasitesToTheirBase() throws Exception {
        // The path is relative, so the test must run from the module directory.
        String first = Files.readAllLines(Paths.get("src/main/res/raw/output1"), StandardCharsets.UTF_8).get(0);
        Puzzle puzzle = new Puzzle();
        puzzle.unserializeFromString(new StringBuffer(first));
        puzzle.initData();

        // (0,1) ends the row word of (5,1) and starts the column word of the image at (0,0).
        LetterData corner = (LetterData) puzzle.getTileData(0, 1);
        // isMyDef takes the definition's column, then its row.
        assertTrue(corner.isMyDef(5, 1));
        assertTrue(corner.isMyDef(0, 0));
        assertFalse(corner.isMyDef(5, 2));
        // (4,2) is in both words of the multiple tile at (5,2), under its item index.
        LetterData shared = (LetterData) puzzle.getTileData(4, 2);
        // The letter starts on item 0; switchDef moves it to item 1 of the same tile at (5,2).
        assertEquals(0, shared.getDefId());
        shared.switchDef();
        assertEquals(new Point(5, 2), shared.getDef());
        assertEquals(1, shared.getDefId());
        // (4,3) lies only in the multiple's second word.
        assertEquals(1, ((LetterData) puzzle.getTileData(4, 3)).getDefId(new Point(5, 2)));

        // The parasite at (5,0) points one column left, to the oversized definition at (4,0),
        // which is why that tile is not normal size.
        ParasiteData parasite = (ParasiteData) puzzle.getTileData(5, 0);
        assertEquals(-1, parasite.getBaseOffsetX());
        assertEquals(0, parasite.getBaseOffsetY());
        assertFalse(((TextData) puzzle.getTileData(4, 0)).isNormalSize());
    }
}
