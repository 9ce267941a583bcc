/*
 * Static filesystem helpers over java.io.File: extension-based file filters, directory checks and
 * creation, listing, recursive deletion, moving, and swapping a name's extension. Extensions are
 * canonicalized to lowercase with a leading dot, and a blank extension selects the shared filter
 * for dot-free regular file names. dirDelete recurses through itself and fileDelete, and
 * dirOrFileMove reuses both to clear a blocked target. Outcomes are reported as booleans, or as
 * null from the listing methods.
 */
package com.obdanex.util;

import java.io.File;
import java.io.FileFilter;

public class FileUtil {
   /**
    * Matches regular files with no dot anywhere in the name: 'README' passes, while 'a.b' and
    * '.profile' do not.
    */
   private static final FileFilter EXTENSIONLESS_FILTER = new FileFilter() {
      public boolean accept(File eachFile) {
         if (eachFile.isFile() && eachFile.getName().indexOf('.') == -1) {
            return true;
         }
         return false;
      }
   };

   /**
    * Null or blank input gives an empty string; otherwise the result is lowercased with a leading
    * dot ensured, so 'TXT' and '.txt' both give '.txt'.
    */
   public static String canonicalizeExtension(String extension) {
      return StringUtil.isEmpty(StringUtil.nonNull(extension))
         ? ""
         : extension.charAt(0) == '.'
            ? extension.toLowerCase()
            : new StringBuilder(".").append(extension.toLowerCase()).toString();
   }

   public static FileFilter fileFilterForExtension(final String extension) {
      return StringUtil.isEmpty(extension)
         ? EXTENSIONLESS_FILTER
         : new FileFilter() {
            // Computed once per filter, so each accept is a case-insensitive suffix test on the
            // name; 'DATA.TXT' matches extension 'txt'.
            final String canonExten = canonicalizeExtension(extension);

            public boolean accept(File eachFile) {
               if (eachFile.isFile()
                   && (eachFile.getName().toLowerCase()).endsWith(canonExten)
               ) {
                  return true;
               }
               return false;
            }
         };
   }

   public static boolean dirExists(String directoryPath) {
      File dir = new File(directoryPath);
      if (dir.exists() && dir.isDirectory()) {
         return true;
      }
      return false;
   }

   /**
    * Returns false when the path exists as a regular file or mkdirs fails; mkdirs also creates any
    * missing parent directories.
    */
   public static boolean dirEnsurePath(String directoryPath) {
      File dir = new File(directoryPath);
      if ((dir.exists() && dir.isDirectory())
          || dir.mkdirs()
      ) {
         return true;
      }
      return false;
   }

   /**
    * Returns null, not an empty array, when the path is not an existing directory.
    */
   public static File[] dirFilesWithExtension(
      String directoryPath,
      String extension
   ) {
      File dir = new File(directoryPath);
      return (dir.exists() && dir.isDirectory())
         ? dir.listFiles(fileFilterForExtension(extension))
         : null
      ;
   }

   public static File[] dirFilesWithExtension(
      String directoryPath,
      FileFilter fileFilter
   ) {
      File dir = new File(directoryPath);
      return (dir.exists() && dir.isDirectory())
         ? dir.listFiles(fileFilter)
         : null
      ;
   }

   /**
    * Children are deleted first because File.delete removes only empty directories; the first
    * failure stops the loop and leaves dir in place.
    */
   public static boolean dirDelete(File dir) {
      boolean success;
      if (success = dir.exists() && dir.isDirectory()) {
         File[] dirsAndFiles = dir.listFiles();
         for (int i = 0; success && i < dirsAndFiles.length; i++) {
            if (dirsAndFiles[i].isDirectory()) {
               success = dirDelete(dirsAndFiles[i]);
            } else {
               success = fileDelete(dirsAndFiles[i]);
            }
         }
         success = success && dir.delete();
      }
      return success;
   }

   public static boolean dirDelete(String directoryPath) {
      return dirDelete(new File(directoryPath));
   }

   /**
    * Moves by renameTo under the same name inside dir; when that fails and force is set, an
    * existing target is deleted, recursively for a directory, and the rename is retried once,
    * returning only that retry's result.
    */
   public static boolean dirOrFileMove(
      File dir,
      File dirOrFile,
      boolean force
   ) {
      boolean result = dir.exists() && dir.isDirectory() && dirOrFile.exists();
      if (result) {
         File newDirOrFile = new File(dir, dirOrFile.getName());
         result = dirOrFile.renameTo(newDirOrFile);
         if (!result && force) {
            if (newDirOrFile.exists()) {
               if (newDirOrFile.isDirectory()) {
                  dirDelete(newDirOrFile);
               } else {
                  fileDelete(newDirOrFile);
               }
            }
            result = dirOrFile.renameTo(newDirOrFile);
         }
      }
      return result;
   }

   public static boolean fileExists(File file) {
      if (file.exists() && file.isFile()) {
         return true;
      }
      return false;
   }

   public static boolean fileExists(String filePath) {
      return fileExists(new File(filePath));
   }

   /**
    * Replaces the last dot and what follows with newExtension as given, so it must carry its own
    * dot: 'report.txt' with '.csv' gives 'report.csv'. Returns the name only, without the parent
    * path.
    */
   public static String fileRenameWithExtension(File file, String newExtension){
      String fileName = file.getName();
      int lastPos = fileName.lastIndexOf('.');
      return lastPos > -1
         ? new StringBuilder(fileName.substring(0, lastPos)).append(newExtension).toString()
         : new StringBuilder(fileName).append(newExtension).toString()
      ;
   }

   public static String fileRenameWithExtension(
      String filePath,
      String newExtension
   ) {
      return fileRenameWithExtension(new File(filePath), newExtension);
   }

   public static boolean fileDelete(File file) {
      if (file.isFile() && file.delete()){
         return true;
      }
      return false;
   }

   public static boolean fileDelete(String filePath) {
      return fileDelete(new File(filePath));
   }
}
