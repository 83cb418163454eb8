package com.RalteDex.SpeedBoost;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Cache directory "MemeCache" under the app's cache dir, plus a few fixed files in the external
 * storage root.
 */
public class FileCache {
    
    private File cacheDir;
    
    public FileCache(Context context){
        //Find the dir to save cached images
        cacheDir=new File(context.getCacheDir().getAbsolutePath(),"MemeCache");
        if(!cacheDir.exists())
        	cacheDir.mkdirs();
    }
    
    /**
     * Gets a file handle at the cache directory. Computes the name of the file
     * from the string passed in.
     * @param url  is the string to compute the name from
     * @return the file handle 
     */
    public File getFile(String url){
        // The file name is the decimal hashCode, possibly negative. Strings with equal hash codes
        // share one file.
        String filename=String.valueOf(url.hashCode());
        File f = new File(cacheDir, filename);
        
        return f;
        
    }
    
    /**
     * Empty the image cache
     */
    public void clear(){
    	// Deletes five fixed files in the external storage root, then every entry directly inside
    	// the cache directory. File.delete reports failure by returning false, which is ignored
    	// here.
    	String file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/view.png";
    	 File f = new File(file);
    	 f.delete();
    	 
    	 file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sending.jpeg";
     	 f = new File(file);
     	 f.delete();
     	 
     	file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sending.jpg";
    	f = new File(file);
    	f.delete();
     	 
    	 
     	file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sending.png";
    	f = new File(file);
    	f.delete();
     	 
     	 
     	file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/create.png";
    	f = new File(file);
    	f.delete();
    	 
        
        File[] files=cacheDir.listFiles();
        for(File f1:files) {

        	f1.delete();
        
        	Log.i("Deleted", f1.toString());
        }
    }
    
    /**
     * Deletes only view.png, sending.png and create.png. The jpeg/jpg files and the cache
     * directory are kept.
     */
    public void clearNonImportantCache(){
    	String file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/view.png";
   	 File f = new File(file);
   	 f.delete();
   	 
   	file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sending.png";
	f = new File(file);
	f.delete();
 	 
 	 
 	file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/create.png";
	f = new File(file);
	f.delete();
    	
    }
    
    
    
    

}
