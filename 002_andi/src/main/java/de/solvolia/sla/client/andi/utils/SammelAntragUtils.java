/*
 * Static helpers that build Swing labels and a bold titled border for forms. The text helpers wrap
 * their input in html tags so that JLabel renders it as HTML and can wrap long text. The private
 * constructor keeps the class from being instantiated.
 */
package de.solvolia.sla.client.andi.utils;

import de.solvolia.sla.common.andi.RuntimeUtilsCommon;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

public class SammelAntragUtils
{
    private SammelAntragUtils()
    {
    }

    public static JLabel addLongLabelField(String labelText)
    {
        JLabel label = new JLabel();
        // Strips html tags that the caller already added, so the wrapper below is not nested
        // twice. A null labelText throws NullPointerException here.
        labelText = labelText.replaceAll("<html>", "");
        labelText = labelText.replaceAll("</html>", "");
        label.setText("<html>" + labelText + "</html>");
        // A very large maximum size lets layout managers stretch the label as wide as the
        // available space.
        label.setMaximumSize(new Dimension(9999, 9999));
        return label;
    }

    public static JLabel addLongLabelFieldJustify(String labelText)
    {
        JLabel label = new JLabel();
        labelText = labelText.replaceAll("<html>", "");
        labelText = labelText.replaceAll("</html>", "");
        label.setText("<html><p align='justify'>" + labelText + "</p></html>");
        // Unlike addLongLabelField, this justified variant is capped at a shared default size
        // instead of being allowed to grow freely.
        label.setMaximumSize(RuntimeUtilsCommon.DEFAULTSIZE_LONG_LABELFIELD);
        return label;
    }

    public static JLabel addBlankLabel()
    {
        JLabel label = new JLabel();
        // A non-breaking space gives the otherwise empty label the height of one line of text, so
        // it works as a vertical spacer.
        label.setText("<html>&nbsp;</html>");
        return label;
    }

    public static JLabel addBlankLabelWithWidth(final int width)
    {
        JLabel label = new JLabel();
        // Sets no text, so only the minimum width (and a height of 10) reserves space, which makes
        // it a horizontal spacer.
        label.setMinimumSize(new Dimension(width, 10));
        return label;
    }

    /**
     * Liefert einen großen, fetten Titled Border.
     *
     * @param tempFont
     *            Schriftart, deren Name und Größe (+3) verwendet werden
     * @param text
     *            Titel des Borders
     * @return der Titled Border
     */
    public final static TitledBorder setBigTitledBorder(final Font tempFont, final String text)
    {
        final TitledBorder titledBorder = new TitledBorder(text);
        // Keeps the font family, forces bold and adds 3 points. For example, a 12-point font gives
        // a 15-point bold title.
        titledBorder.setTitleFont(new Font(tempFont.getName(), Font.BOLD, tempFont.getSize() + 3));
        return titledBorder;
    }
}
