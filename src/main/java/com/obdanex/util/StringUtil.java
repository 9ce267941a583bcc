/*
 * String helpers: blank checks and null defaults, truncation with an ellipsis, HTML entity
 * encoding, a deflate-to-hex codec, and joining a list into an English-style phrase. compressedHex
 * and uncompressedHex form a pair: the first deflates UTF-8 bytes into a fixed-size buffer and
 * hex-encodes it, the second parses the hex back into bytes and inflates them. Every list joiner
 * routes through buildCommafiedList, differing only in separator and conjunction.
 */
package com.obdanex.util;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class StringUtil {
   private final static String ELLIPSIS = "...";

   /**
    * Whitespace-only strings count as empty, since trim reduces them to "".
    */
   public static boolean isEmpty(String str) {
      if (str == null || str.equals("") || str.trim().equals("")) {
         return true;
      }
      return false;
   }

   public static String nonNull(String str) {
      return str == null ? "" : str;
   }

   public static String nonNull(String str, String defaultValue) {
      return str == null ? defaultValue : str;
   }

   /**
    * Over-long strings keep maxLen - 3 characters plus '...', so the result is exactly maxLen
    * long: 'abcdefgh' at 6 gives 'abc...'. For maxLen up to 2, only that many dots are returned.
    * str must be non-null.
    */
   public static String noLongerThan(String str, int maxLen) {
      return (str.length() > maxLen 
         ? (maxLen > 2
            ? new StringBuilder(
               str.substring(0, maxLen - 3)
              ).append(ELLIPSIS).toString()
            : ELLIPSIS.substring(0, maxLen)
         )
         : str
      );
   }

    /**
     * Returns an HTML-safe version of an input String Object.
     * @param str String to be examined
     * @return String - Modified String
     */
    public static String htmlEncode(String str) {
        // Stays null until the first character that needs an entity, then is seeded with the
        // unchanged prefix, so input with nothing to escape is returned as the same object.
        StringBuilder sb = null;
        if(str!=null){
            char[] buf = str.toCharArray();
            for(int i=0; i<buf.length; i++){
                char c = buf[i];
                if( c==' ' ){
                    if(sb==null) sb = new StringBuilder(str.substring(0,i));
                    sb.append("&nbsp;");
                }else if( c=='\n' ){
                    if(sb==null) sb = new StringBuilder(str.substring(0,i));
                    sb.append("<br />");
                }else if( c=='\"' ){
                    if(sb==null) sb = new StringBuilder(str.substring(0,i));
                    sb.append("&quot;");
                }else if( c=='\'' ){
                    if(sb==null) sb = new StringBuilder(str.substring(0,i));
                    sb.append("&apos;");
                }else if( c=='&' ){
                    if(sb==null) sb = new StringBuilder(str.substring(0,i));
                    sb.append("&amp;");
                }else if( c=='<' ){
                    if(sb==null) sb = new StringBuilder(str.substring(0,i));
                    sb.append("&lt;");
                }else if( c=='>' ){
                    if(sb==null) sb = new StringBuilder(str.substring(0,i));
                    sb.append("&gt;");
                }else if( c=='\t' ){
                    if(sb==null) sb = new StringBuilder(str.substring(0,i));
                    sb.append("&#09;");
                }else if( c > 0x80 ){
                    if(sb==null) sb = new StringBuilder(str.substring(0,i));
                    sb.append("&#").append((int)c).append(";");
                }else{
                    if(sb!=null) sb.append(c);
                }
            }
        }
        return sb==null ? str : sb.toString();
    } // htmlEncode() //

   private static final char[] HEXCHAR =
       { '0', '1', '2', '3',
         '4', '5', '6', '7',
         '8', '9', 'a', 'b',
         'c', 'd', 'e', 'f'
       };

   /**
    * Each byte gives two lowercase hex digits, high nibble first; masking with 0xF0 and then
    * shifting handles negative bytes, so -1 yields 'ff'.
    */
   private static String toHex(byte[] b) {
      StringBuffer sb = new StringBuffer(2*b.length);
      for (int i=0; i< b.length; i++) {
         int c = b[i];
         sb.append(HEXCHAR[(c & 0xF0) >>> 4])
           .append(HEXCHAR[c & 0x0F])
         ;
      }
      return sb.toString();
   }

   /**
    * The buffer holds deflate's whole output: up to 3 UTF-8 bytes per character, and room for
    * zlib's overhead bound (under length / 1024 + 14 bytes). The whole buffer is hex-encoded,
    * including the zero bytes after the deflate output, so the result's length depends only on the
    * input's length.
    * Inflating stops at the end of the compressed stream, so that tail is ignored when decoding.
    */
   public static String compressedHex(String str) {
      byte[] result = new byte[3 * str.length() + str.length() / 1024 + 14];
      Deflater deflater = new Deflater();
      try {
         deflater.setInput(str.getBytes("UTF-8"));
         deflater.finish();
         deflater.deflate(result);
         deflater.end();
      } catch (UnsupportedEncodingException uee) {}
      return toHex(result);
   }

   /**
    * Characters that are not hex digits decode as 0 rather than raising an error.
    */
   private static int nibble(char c) {
      int n = 0;
      if ('0' <= c && c <= '9') {
         n = c - '0';
      } else if ('a' <= c && c <= 'f') {
         n = (c - 'a') + 10;
      } else if ('A' <= c && c <= 'F') {
         n = (c - 'A') + 10;
      }
      return n;
   }

   /**
    * Reads characters in pairs, so 'ff' gives byte -1; the string length must be even, since an
    * odd length reads past the end of the array.
    */
   private static byte[] fromHexString(String s) {
      int len = s.length();
      byte[] b = new byte[len/2];
      int i, j;
      char[] sc = s.toCharArray();
      for (i = 0, j = 0; i < len; i += 2, j++) {
         b[j] = (byte) ((nibble(sc[i]) << 4) | nibble(sc[i+1]));
      }
      return b;
   }

   public static String uncompressedHex(String hexStr) {
      String str = "";
      byte[] encoded = fromHexString(hexStr);
      // Sized at twice the compressed length; a single inflate call writes at most this many bytes
      // and returns how many it wrote.
      byte[] result = new byte[2 * encoded.length];
      Inflater inflater = new Inflater();
      // Malformed input leaves str as the empty string instead of throwing, and the finally block
      // releases the inflater either way.
      try {
         inflater.setInput(encoded);
         int length = inflater.inflate(result);
         // only the inflated bytes, not the unused tail of the buffer
         str = new String(result, 0, length, "UTF-8");
      } catch (DataFormatException | UnsupportedEncodingException e) {
      } finally {
         inflater.end();
      }
      return str;
   }

   /**
    * Two items join as 'a and b' with no separator; three or more put the separator before each
    * later item and the conjunction before the last, so ['a','b','c'] with ', ' and 'and' gives
    * 'a, b, and c'. A null or empty list gives "".
    */
   private static String buildCommafiedList(
      List strList,
      String separator,
      String conjunction
   ) {
      String result = "";
      if (strList != null) {
         int len = strList.size();
         switch (len) {
            case 0:
               break;
            case 1:
               result = (String) strList.get(0);
               break;
            case 2:
               result = new StringBuilder(
                  (String) strList.get(0)
               ).append(
                  " "
               ).append(
                  conjunction
               ).append(
                  " "
               ).append(
                  strList.get(1)
               ).toString();
               break;
            default:
               StringBuilder sb = new StringBuilder();
               int i = 0, last = len - 1;
               Iterator itr = strList.iterator();
               while (itr.hasNext()) {
                  String eachStr = (String) itr.next();
                  if (i > 0) {
                     sb.append(separator);
                     if (i == last) {
                        sb.append(conjunction)
                          .append(" ")
                        ;
                     }
                  }
                  sb.append(eachStr);
                  i++;
               }
               result = sb.toString();
         }
      }
      return result;
   }

   public static String prettyCommafiedList(List strList) {
      return buildCommafiedList(strList, ", ", "and");
   }

   public static String prettyCommafiedList(
      List strList,
      String conjunction
   ) {
      // A null conjunction becomes empty, so three items join as 'a, b,  c', with the separator
      // followed by a lone space.
      return buildCommafiedList(strList, ", ", nonNull(conjunction));
   }

   /**
    * Uses a comma with no space, giving 'a,b,and c'.
    */
   public static String compactCommafiedList(List strList) {
      return buildCommafiedList(strList, ",", "and");
   }

   public static String compactCommafiedList(
      List strList,
      String conjunction
   ) {
      return buildCommafiedList(strList, ",", nonNull(conjunction));
   }


   public static String commafiedList(
      List strList,
      String separator,
      String conjunction
   ) {
      return buildCommafiedList(
         strList,
         nonNull(separator),
         nonNull(conjunction)
      );
   }
}
