/**
 * Every type in this package treats its parameters, returns and fields as non-null.
 */
@retrofit2.internal.EverythingIsNonNull
package app.converter.gson;
