/*
 * Holds one row as readRecord returns it: the parser's own list, one untrimmed string per field.
 */
package csv;

import java.util.List;

/**
 * One row of a CSV file: its fields in file order.
 */
public final class CsvRecord {
  public final List<String> fields;

  public CsvRecord(List<String> fields) {
    this.fields = fields;
  }
}
