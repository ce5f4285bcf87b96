package banni.mrsun.com.mjb.base64;

import java.io.IOException;

public class CEStreamExhausted extends IOException{

    /*
     * Constructs a stream exhausted exception.
     */
    public CEStreamExhausted() {
    }
}
