/*
 * Tests FileUtil's extension listing, path creation, deletion, moving and renaming inside a JUnit
 * temporary directory. Each test lays out its files with the file helper, then checks both
 * FileUtil's boolean or array result and the disk state afterwards. Listings go through
 * sortedNames, so the assertions do not depend on the order the file system returns entries in.
 */
package com.obdanex.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FileUtilTest {
   /**
    * JUnit sets this to an empty temporary directory before each test and removes it afterwards.
    */
   @TempDir
   File tmp;

   /**
    * Creates the missing parent directories first, so nested names such as "x/y/deep.txt" work in
    * one call.
    */
   private File file(File dir, String name) throws IOException {
      File file = new File(dir, name);
      file.getParentFile().mkdirs();
      file.createNewFile();
      return file;
   }

   /**
    * Arrays.sort uses natural String order, where upper case sorts before lower case, which is why
    * "B.TXT" comes before "a.txt" below.
    */
   private static String[] sortedNames(File[] files) {
      String[] names = new String[files.length];
      for (int i = 0; i < files.length; i++) {
         names[i] = files[i].getName();
      }
      Arrays.sort(names);
      return names;
   }

   @Test
   void listsFilesByExtension() throws IOException {
      file(tmp, "a.txt");
      file(tmp, "B.TXT");
      file(tmp, "c.java");
      file(tmp, "README");
      // A directory whose name ends in .txt must not appear in the listing, since only files are
      // expected.
      new File(tmp, "dir.txt").mkdir();
      assertEquals(".txt", FileUtil.canonicalizeExtension("TXT"));
      assertEquals(".java", FileUtil.canonicalizeExtension(".Java"));
      // The match ignores case ("B.TXT" is listed) and excludes c.java, README and the directory.
      assertArrayEquals(new String[] {"B.TXT", "a.txt"},
         sortedNames(FileUtil.dirFilesWithExtension(tmp.getPath(), "txt")));
      assertArrayEquals(new String[] {"c.java"},
         sortedNames(FileUtil.dirFilesWithExtension(tmp.getPath(), FileUtil.fileFilterForExtension(".java"))));
   }

   @Test
   void emptyExtensionListsFilesWithNoDotAndMissingDirectoryGivesNull() throws IOException {
      file(tmp, "a.txt");
      file(tmp, "README");
      file(tmp, ".profile");
      assertEquals("", FileUtil.canonicalizeExtension(" "));
      // A blank extension canonicalizes to "" and lists only names without a dot, so both a.txt
      // and .profile are left out.
      assertArrayEquals(new String[] {"README"}, sortedNames(FileUtil.dirFilesWithExtension(tmp.getPath(), " ")));
      // A directory that does not exist yields null rather than an empty array.
      assertNull(FileUtil.dirFilesWithExtension(new File(tmp, "missing").getPath(), "txt"));
   }

   @Test
   void ensuresPathWithParentsButNotWhereAFileStands() throws IOException {
      String path = new File(tmp, "a/b/c").getPath();
      assertFalse(FileUtil.dirExists(path));
      assertTrue(FileUtil.dirEnsurePath(path));
      assertTrue(FileUtil.dirExists(path));
      // A second call on a path that already exists still reports success.
      assertTrue(FileUtil.dirEnsurePath(path));
      // Fails where a plain file already occupies the path.
      assertFalse(FileUtil.dirEnsurePath(file(tmp, "plain").getPath()));
   }

   @Test
   void deletesFileAndTree() throws IOException {
      File single = file(tmp, "single.txt");
      assertTrue(FileUtil.fileExists(single.getPath()));
      assertTrue(FileUtil.fileDelete(single.getPath()));
      assertFalse(FileUtil.fileExists(single));

      File tree = new File(tmp, "tree");
      file(tree, "x/y/deep.txt");
      file(tree, "top.txt");
      // fileDelete refuses a directory, and dirDelete on the next line refuses a plain file.
      assertFalse(FileUtil.fileDelete(tree));
      assertFalse(FileUtil.dirDelete(file(tmp, "plain")));
      assertTrue(FileUtil.dirDelete(tree.getPath()));
      assertFalse(tree.exists());
   }

   @Test
   void movesIntoDirectoryForcingReplacement() throws IOException {
      File target = new File(tmp, "target");
      file(target, "stuff/old.txt");
      File stuff = new File(tmp, "stuff");
      file(stuff, "new.txt");
      // The target already holds stuff/old.txt, so a move without force fails and leaves the
      // source in place.
      assertFalse(FileUtil.dirOrFileMove(target, stuff, false));
      assertTrue(stuff.exists());
      assertTrue(FileUtil.dirOrFileMove(target, stuff, true));
      assertFalse(stuff.exists());
      assertTrue(new File(target, "stuff/new.txt").exists());
      assertFalse(new File(target, "stuff/old.txt").exists());

      assertTrue(FileUtil.dirOrFileMove(target, file(tmp, "f.txt"), false));
      assertTrue(new File(target, "f.txt").isFile());
   }

   @Test
   void renamesWithExtension() {
      // Only the last extension is swapped, ".gz" becomes ".zip", and the directory part is
      // dropped from the result.
      assertEquals("a.tar.zip", FileUtil.fileRenameWithExtension("dir/a.tar.gz", ".zip"));
      // With no extension present, the new one is appended.
      assertEquals("notes.txt", FileUtil.fileRenameWithExtension(new File("notes"), ".txt"));
   }
}
