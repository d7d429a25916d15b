package com.valbenia.addon.dama.ext.resource;

import java.io.File;

/**
 * The common interface for media content resource.
 * 
 * A resource can be a downloaded media file or an input file for uploading
 *
 */
public interface Resource
{
   /**
    * Get the file container of the resource content
    * @return the file
    */
   public File getFile();
}
