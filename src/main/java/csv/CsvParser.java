/*
 * Turns a character stream into CsvRecords. readRecord takes rows from readFields, skips empty
 * rows and the header as configured, and checks each row's field count against the first data row.
 * readFields scans character by character with two flags: whether it is inside a quoted field, and
 * whether it is at the start of a field. read adds a one-character pushback so that a lone \r can
 * return the character after it. lineNumber counts physical lines so that errors can name the row.
 */
package csv;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads CSV (RFC 4180) rows from a Reader: fields split by fieldSeparator; a field that starts
 * with textDelimiter may hold separators and line breaks, and a doubled delimiter inside it stands
 * for one delimiter character. Rows end at \n, \r or \r\n.
 */
public final class CsvParser implements Closeable {
  private final Reader reader;
  private final char fieldSeparator;
  private final char textDelimiter;
  private final boolean containsHeader;
  private final boolean skipEmptyRows;
  private final boolean errorOnDifferentFieldCount;

  /**
   * Ensures that only the first non-skipped row is dropped as the header.
   */
  private boolean headerRead;
  /**
   * -1 until the first data row sets it; the header's field count is never used.
   */
  private int firstFieldCount = -1;
  /**
   * Counts line breaks consumed so far, including those inside quoted fields.
   */
  private long lineNumber;
  /**
   * -2 means empty, because -1 is end of input and must itself be storable.
   */
  private int pushedBack = -2;

  public CsvParser(Reader reader, char fieldSeparator, char textDelimiter, boolean containsHeader,
      boolean skipEmptyRows, boolean errorOnDifferentFieldCount) {
    this.reader = reader;
    this.fieldSeparator = fieldSeparator;
    this.textDelimiter = textDelimiter;
    this.containsHeader = containsHeader;
    this.skipEmptyRows = skipEmptyRows;
    this.errorOnDifferentFieldCount = errorOnDifferentFieldCount;
  }

  /** Returns the next row, or null at the end of the input. */
  public CsvRecord readRecord() throws IOException {
    while (true) {
      // Taken before reading, because a quoted field with line breaks advances lineNumber several
      // times; the error then names the line where the row starts.
      long startLine = lineNumber + 1;
      List<String> fields = readFields();
      if (fields == null) {
        return null;
      }
      // A blank line gives a single empty field, whereas a line holding only "," gives two and is
      // not empty.
      boolean empty = fields.size() == 1 && fields.get(0).isEmpty();
      if (empty && skipEmptyRows) {
        continue;
      }
      // Empty rows are skipped before this check, so with skipEmptyRows blank lines ahead of the
      // header do not count as the header.
      if (containsHeader && !headerRead) {
        headerRead = true;
        continue;
      }
      // The first data row fixes the expected count for every later row.
      if (firstFieldCount == -1) {
        firstFieldCount = fields.size();
      } else if (errorOnDifferentFieldCount && fields.size() != firstFieldCount) {
        throw new IOException("Line " + startLine + " has " + fields.size()
            + " fields, but the first line has " + firstFieldCount + " fields");
      }
      return new CsvRecord(fields);
    }
  }

  private int read() throws IOException {
    if (pushedBack != -2) {
      int c = pushedBack;
      pushedBack = -2;
      return c;
    }
    return reader.read();
  }

  /** Reads one row's fields, or null when the input has no more characters. */
  private List<String> readFields() throws IOException {
    // End of input before any character means no row, so a trailing line break does not yield an
    // extra empty row: "a,b\n" gives exactly one record.
    int c = read();
    if (c == -1) {
      return null;
    }
    List<String> fields = new ArrayList<>();
    StringBuilder field = new StringBuilder();
    boolean quoted = false;
    boolean fieldStart = true;
    while (true) {
      // End of input closes the last field, even inside an unclosed quote, whose text is kept as
      // read.
      if (c == -1) {
        fields.add(field.toString());
        lineNumber++;
        return fields;
      }
      char ch = (char) c;
      if (quoted) {
        if (ch == textDelimiter) {
          int next = read();
          // A doubled delimiter is one literal delimiter: "say ""hi""" gives say "hi".
          if (next == textDelimiter) {
            field.append(textDelimiter);
          } else {
            // Any other character closes the quote and is examined again unquoted; text after the
            // closing quote joins the field, so "ab"c gives abc.
            quoted = false;
            c = next;
            continue;
          }
        } else {
          // Only \n advances the count inside quotes, so \r\n counts once.
          if (ch == '\n') {
            lineNumber++;
          }
          field.append(ch);
        }
      } else if (ch == fieldSeparator) {
        fields.add(field.toString());
        field.setLength(0);
        // Lets the next field open a quote; a delimiter in the middle of a field stays literal, as
        // in a"b.
        fieldStart = true;
        c = read();
        continue;
      } else if (ch == '\n' || ch == '\r') {
        if (ch == '\r') {
          int next = read();
          // \r\n is consumed as one break; after a lone \r the next character, even end of input,
          // is pushed back for the following row.
          if (next != '\n') {
            pushedBack = next;
          }
        }
        fields.add(field.toString());
        lineNumber++;
        return fields;
      } else if (ch == textDelimiter && fieldStart) {
        quoted = true;
      } else {
        field.append(ch);
      }
      fieldStart = false;
      c = read();
    }
  }

  @Override
  public void close() throws IOException {
    reader.close();
  }
}
