/*
 * Text field for non-negative whole numbers: its document drops every non-digit character
 * inserted, and the number is read and written through a US-locale NumberFormat that parses only
 * the integer part.
 */
package qos.app;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class WholeNumberField extends JTextField {
    private Toolkit toolkit;
    private NumberFormat integerFormat;

    public WholeNumberField(int value, int columns) {
        super(columns);
        toolkit = Toolkit.getDefaultToolkit();
        // A fixed US locale makes formatting and parsing use the same symbols whatever the default
        // locale.
        integerFormat = NumberFormat.getNumberInstance(Locale.US);
        integerFormat.setParseIntegerOnly(true);
        setValue(value);
    }

    public int getValue() {
        int retVal = -1;
        try {
            // Empty or unparsable text makes this beep and return -1, which the options dialog
            // refuses.
            retVal = integerFormat.parse(getText()).intValue();
        } catch (ParseException e) {
            toolkit.beep();
        }
        return retVal;
    }

    public void setValue(int value) {
        setText(integerFormat.format(value));
    }

    protected Document createDefaultModel() {
        return new WholeNumberDocument(this);
    }

    protected static class WholeNumberDocument extends PlainDocument {

        private final WholeNumberField owner;

        protected WholeNumberDocument(WholeNumberField owner) {
            this.owner = owner;
        }

        /**
         * Keeps only the characters for which Character.isDigit holds, in their order, so a sign,
         * point or letter is dropped; e.g. inserting "1a2" stores "12". Digits of other scripts
         * also pass this test.
         */
        public void insertString(int offset, String string, AttributeSet attributes) throws BadLocationException {
            char[] source = string.toCharArray();
            char[] result = new char[source.length];
            int j = 0;
            for (int i = 0; i < result.length; i++) {
                if (Character.isDigit(source[i]))
                    result[j++] = source[i];
            }
            super.insertString(offset, new String(result, 0, j), attributes);
        }
    }
}
