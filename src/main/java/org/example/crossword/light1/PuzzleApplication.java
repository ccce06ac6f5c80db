/*
 * Declares an empty class with no fields, methods or explicit superclass.
 */
package org.example.crossword.light1;

public class PuzzleApplication
{
}
