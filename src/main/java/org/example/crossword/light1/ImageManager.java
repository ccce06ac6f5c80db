/*
 * Keeps one shared instance that writes images into, and reads them back from, the main activity's
 * private file storage found through ResourcesPublisher. saveImage copies a stream into a named
 * file and reports success, and getImage decodes a stored file into a Bitmap.
 */
package org.example.crossword.light1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageManager {

	private static ImageManager m_myself = new ImageManager();
	
	private ImageManager() {
	}
	
	public static ImageManager getInstance() {
		return m_myself;
	}
	
	/**
	 * Takes ownership of the input stream: it is closed in every case, along with the output file.
	 */
	public boolean saveImage(String imageName, InputStream picturedresource) {
		Context mainContext = ResourcesPublisher.getInstance().getMainActivity();
		boolean success = true;
		
		FileOutputStream fos = null;
		
		try
		{
		    fos = mainContext.openFileOutput(imageName, Context.MODE_PRIVATE);
		    int v;
		    // Copies one byte per read call until read returns -1 at end of stream.
		    while(true) {
		    	v = picturedresource.read();
		    	if(v == -1) break;
		    	fos.write(v);
		    }
		}
		catch(Exception e) {
			e.printStackTrace();
			// Any failure while opening or copying makes the result false; a partly written file
			// may remain.
			success = false;
		}
		finally {
			try {
			if(picturedresource != null) {
				picturedresource.close();
			}
			
			if(fos != null) {
				fos.close();
			}
			
			}catch(Exception e) {};
	    }
		return success;
	}
	
	/**
	 * A missing file throws RuntimeException rather than returning null. The input stream is
	 * closed after decoding.
	 */
	public Bitmap getImage(String fileName) {
		
		Context mainContext = ResourcesPublisher.getInstance().getMainActivity();
		Bitmap returnBM = null;
			try (FileInputStream picturedresource = mainContext.openFileInput(fileName)) {
				returnBM = BitmapFactory.decodeStream(picturedresource);
			} catch (FileNotFoundException e) {
				throw new RuntimeException("file " + fileName + " not found in local file system");
			} catch (IOException e) {
				// a failure while closing is ignored, as in saveImage
			}
	    return returnBM;
	}
}
