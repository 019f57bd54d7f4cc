/*
 * Unchecked exception for the regression package; each constructor passes its arguments unchanged
 * to RuntimeException, so callers need not declare or catch it.
 */
package com.fensavio.graphing.regression;

public class RegressionException extends RuntimeException {

  public RegressionException() {
    super();
  }

  public RegressionException(final String message) {
    super(message);
  }

  public RegressionException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public RegressionException(final Throwable cause) {
    super(cause);
  }

  /**
   * A false writableStackTrace skips capturing the stack trace, and a false enableSuppression
   * makes addSuppressed ignore added exceptions.
   */
  public RegressionException(final String message, final Throwable cause, final boolean
      enableSuppression, final boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }
}
