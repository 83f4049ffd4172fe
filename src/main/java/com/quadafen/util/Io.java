/*
 * Reads a whole character stream into one String, closing the reader and rethrowing any
 * IOException as IORuntimeException.
 */
package com.quadafen.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * I/O related utility methods.
 * 
 */
public final class Io {

  public static String drainStream(InputStream input) {
    // No charset is given, so bytes are decoded with the platform default.
    return drainReader(new InputStreamReader(input));
  }

  public static String drainReader(Reader input) {

    BufferedReader rd = new BufferedReader(input);

    try {

      try {

        StringBuilder sb = new StringBuilder();

        String line;
        // readLine drops line terminators, so lines are joined with no separator; empty input
        // gives an empty string.
        while ((line = rd.readLine()) != null) {
          sb.append(line);
        }

        return sb.toString();

      } finally {
        rd.close();
      }

    } catch (IOException ex) {

      throw new IORuntimeException(ex);

    }
  }
}
