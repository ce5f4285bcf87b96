package banni.mrsun.com.mjb.base64;

import java.io.IOException;

public class CEFormatException extends IOException{
    /*
     * Constructs a format exception.
     * The argument should be a string containing a description
     * of any error that occured.
     *
     */
    public CEFormatException(String s) {
        super(s);
    }
}
