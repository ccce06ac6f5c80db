/*
 * Builds hard-coded puzzle layouts as flat strings, one cell after another, in a StringBuffer.
 * getTinyPuzzle and getMediumPuzzle append their pieces in a fixed order. A piece is one of three
 * things: a "1 " for an empty letter cell, bare "0" characters, or a clue cell, which is a
 * one-digit tag followed by the serialized text of a TextData, ImageData or MultipleData. The
 * letter helper writes a run of empty letter cells in one call. Each piece's place in the buffer
 * is set only by the order of the append calls, so inserting or removing one moves every piece
 * after it.
 */
package org.example.crossword.light1;

import org.example.crossword.light1.tashetz.ImageData;
import org.example.crossword.light1.tashetz.MultipleData;
import org.example.crossword.light1.tashetz.TextData;

/**
 * Holds only static builders with no fields, so each call starts from a fresh buffer and calls
 * never share anything.
 */
public class Experiment {
    /**
     * Returns a four-piece layout: the strings "01" and "02", then a letter cell that carries one
     * character instead of a blank, then a single TextData clue tagged "2".
     */
    public static StringBuffer getTinyPuzzle() {
        StringBuffer retString = new StringBuffer();

        retString.append("01")
                .append("02")
                .append("1\ufffd")
                .append("2"+new TextData("\ufffd", Direction.Left, Direction.Left,1).serializeToString());

        return retString;
    }

    /**
     * Uses each tag with one kind of clue: "2" before a single TextData, "4" before a MultipleData
     * wrapping two TextData, and "3" before a clue that has had setSize applied.
     */
    public static StringBuffer getMediumPuzzle() {
        StringBuffer retString = new StringBuffer();

        retString.append("1 ");
        // The MultipleData is serialized as one object, so a single "4" tag covers both of the
        // TextData it wraps.
        retString.append("4"+ new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd \ufffd\ufffd", Direction.Left, Direction.Down,2),
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,4)).serializeToString());

        // Like most clues here, this one passes the same Direction twice; the pairs that differ,
        // such as the Left, Down pair above, are kept as written.
        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2).serializeToString());

        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,3).serializeToString());

        retString.append("1 ");

        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Down,4).serializeToString());

        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2).serializeToString());
        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,7).serializeToString());

        retString.append("1 ");

        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Down,6).serializeToString());
        // setSize is chained before serializeToString, so the size values go into the text after
        // the "3" tag. The TextData sized further down passes the same first two arguments, with
        // its last two swapped.
        retString.append("3" + new ImageData("carlabruni", Direction.Left,Direction.Left,9).setSize(3,3,0,2).serializeToString());

        // Zeros are appended as bare characters with nothing after them, unlike letter cells,
        // which always carry a second character.
        retString.append("00");

        // Appends five empty letter cells in a loop. Later runs use the letter helper, which
        // appends the same "1 " pieces.
        for (int i=0;i<5;i++) {
        retString.append("1 ");
    }

        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd", Direction.Left, Direction.Left,5),
                new TextData("\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2)).serializeToString());
        for (int i=0;i<3;i++) {
        retString.append("1 ");
    }

        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,3),
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2)).serializeToString());

        retString.append("000");
        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,7).serializeToString());

        // Appends nine empty letter cells, 18 characters in all.
        for (int i=0;i<9;i++) {
        retString.append("1 ");
    }

        retString.append("000");

        for (int i=0;i<2;i++) {
        retString.append("1 ");
    }

        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,2).serializeToString());
        // letter(3) returns a buffer holding "1 1 1 ", and its contents are appended here as three
        // empty letter cells.
        retString.append(letter(3));
        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,3).serializeToString());
        retString.append(letter(3));
        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,3),
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,3)).serializeToString());
        retString.append("2"+new TextData(
                "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
                Direction.Down, Direction.Down,5).serializeToString());
        retString.append("2"+new TextData(
                "\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
                Direction.Down, Direction.Left,3).serializeToString());
        retString.append("1 ");
        retString.append("1 ");
        retString.append("2"+new TextData("\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,2).serializeToString());
        // This "3" cell is a TextData rather than an ImageData, but it is sized with setSize
        // before serializing in the same way.
        retString.append("3"+new TextData(
                "urigeller",
                Direction.Right, Direction.Down,7).setSize(3,3,2,0).serializeToString());
        retString.append("00");
        retString.append(letter(3));
        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,3),
                new TextData("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,8)).serializeToString());
        retString.append(letter(3));
        retString.append(letter(1));
        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2).serializeToString());
        retString.append("2"+new TextData(
                "\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
                Direction.Down, Direction.Left,3).serializeToString());


        retString.append("000");
        retString.append(letter(6));
        retString.append("2"+new TextData(
                "\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
                Direction.Left, Direction.Left,6).serializeToString());
        retString.append(letter(3));
        retString.append("000");
        retString.append(letter(2));
        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,2),
                new TextData("\ufffd\ufffd\ufffd,\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2)).serializeToString());
        retString.append(letter(3));
        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,3),
                new TextData("\ufffd\ufffd", Direction.Down, Direction.Left,2)).serializeToString());
        retString.append(letter(2));
        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,2),
                new TextData("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,3)).serializeToString());
        retString.append("2"+new TextData("\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2).serializeToString());
        retString.append(letter(1));

        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Down,2),
                new TextData("\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,5)).serializeToString());
        retString.append(letter(4));
        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,4),
                new TextData("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2)).serializeToString());
        retString.append(letter(2));
        retString.append(letter(1));
        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,4).serializeToString());
        retString.append(letter(5));


        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,5),
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\"\ufffd", Direction.Down, Direction.Down,4)).serializeToString());
        retString.append(letter(4));
        retString.append("2"+new TextData(
                "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd",
                Direction.Left, Direction.Left,4).serializeToString());
        retString.append(letter(4));

        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,4),
                new TextData("\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2)).serializeToString());
        retString.append(letter(3));
        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd", Direction.Left, Direction.Left,3),
                new TextData("\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2)).serializeToString());
        retString.append(letter(2));

        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,2),
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,3)).serializeToString());
        retString.append("2"+new TextData(
                "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd",
               Direction.Down, Direction.Left,2).serializeToString());
        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2).serializeToString());

        retString.append(letter(2));
        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,2),
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2)).serializeToString());
        retString.append(letter(6));
        retString.append("4"+new MultipleData(
                new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,6),
                new TextData("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd", Direction.Down, Direction.Down,2)).serializeToString());

        // Two letter(2) calls in a row give four empty letter cells, the same output as one
        // letter(4).
        retString.append(letter(2));
        retString.append(letter(2));


        retString.append("2"+new TextData("\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,2).serializeToString());
        retString.append(letter(3));

        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,3).serializeToString());
        retString.append(letter(5));
        // This clue text also carries an escaped double quote between its other characters.
        retString.append("2"+new TextData("\ufffd\"\ufffd", Direction.Left, Direction.Left,5).serializeToString());
        retString.append(letter(4));
        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,4).serializeToString());

        retString.append(letter(3));
        retString.append("2"+new TextData("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd", Direction.Left, Direction.Left,3).serializeToString());
        retString.append(letter(3));
        retString.append("2"+new TextData("\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd", Direction.Left, Direction.Left,3).serializeToString());

        // pad the remaining cells with empty letters
        for (int i=0;i<169;i++) {
            // The 169 passes append 338 characters, since each empty letter cell is two characters
            // long.
            retString.append("1 ");
        }

        // The caller receives the buffer itself, which is still open to further appends.
        return retString;
    }

    /**
     * Returns a new buffer holding x empty letter cells. For example, letter(2) gives "1 1 ". If x
     * is zero or negative the loop never runs and the buffer is empty.
     */
    public static StringBuffer letter(int x) {
        StringBuffer retString = new StringBuffer();

        for (int i=0;i<x;i++) {

            retString.append("1 ");
        }
        return retString;

    }
}
