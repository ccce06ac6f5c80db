/*
 * A checked exception that carries only a message, passed straight to Exception.
 */
package org.example.crossword.light1;

public class PuzzleException extends Exception 
{
	public PuzzleException(String message)
	{
		super(message);
	}
}
