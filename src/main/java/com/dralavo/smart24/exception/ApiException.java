/*
 * Unchecked exception type; as a RuntimeException it needs no throws clause.
 */
package com.dralavo.smart24.exception;

import java.util.List;

public class ApiException extends RuntimeException {

    private List<Error> mErrors;
}
