/*
 * An unchecked exception that carries an integer error code alongside its message text.
 */
package cn.elnelix.speak.v1.download;

public class DownloadException extends RuntimeException {

  private int errorCode;
  private String errorMessage;

  public DownloadException(int errorCode, String errorMessage) {
    super(errorMessage);
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * Changes only the stored field; getMessage() keeps the text passed to the constructor.
   */
  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }
}
