/*
 * Prints what several library helpers make of the command-line words, ending with a small AJAX XML
 * response. With no arguments it prints a usage line and stops. The same word list feeds the page
 * iterator and the sentence builder. The sentence is HTML-encoded and turned into compressed hex,
 * and that hex is passed back to uncompressedHex to show the round trip.
 */
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

import com.obdanex.util.PaginatedListIterator;
import com.obdanex.util.StringUtil;
import com.obdanex.util.xml.AJAXUtil;

/**
 * Shows what some of the library's parts make of the words given on the command line.
 */
public class Example {
    public static void main(String[] args) {
        if (args.length == 0) {
            System.out.println("usage (after mvn -B verify): java -cp target/classes:"
                + "$HOME/.m2/repository/org/jdom/jdom/1.1.3/jdom-1.1.3.jar examples/Example.java red green blue amber");
            return;
        }
        List words = Arrays.asList(args);
        // Pages hold two words each, so "red green blue amber" prints two pages: red and green,
        // then blue and amber.
        for (Iterator pages = new PaginatedListIterator(words, 2); pages.hasNext();) {
            System.out.println("page:     " + pages.next());
        }
        String sentence = StringUtil.prettyCommafiedList(words);
        String hex = StringUtil.compressedHex(sentence);
        System.out.println("sentence: " + sentence);
        System.out.println("html:     " + StringUtil.htmlEncode(sentence));
        System.out.println("hex:      " + hex);
        System.out.println("back:     " + StringUtil.uncompressedHex(hex));
        Element[] elements = new Element[args.length];
        for (int i = 0; i < args.length; i++) {
            elements[i] = new Element("word").setText(args[i]);
        }
        System.out.print(AJAXUtil.buildXMLResponse(true, Arrays.asList(elements)));
    }
}
