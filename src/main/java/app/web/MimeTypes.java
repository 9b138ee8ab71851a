/*
 * Holds one shared map from MIME type strings to file extensions written without a leading dot,
 * for example "application/pdf" to "pdf".
 */
package app.web;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Abstract and holding only a static field, so it is never instantiated. Lookups need the exact
 * key string: a type with parameters such as "text/plain; charset=utf-8", or any type not listed,
 * gets null from get.
 */
public abstract class MimeTypes {

    // MIME type -> file extension
    public static final Map mimeExtensions = MapsKt.mapOf(
        new Pair( "application/msword", "doc" ),
        new Pair( "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx" ),
        new Pair( "application/pdf", "pdf" ),
        new Pair( "application/zip", "zip" ),
        new Pair( "application/vnd.rar", "rar" ),
        new Pair( "application/vnd.ms-powerpoint", "ppt" ),
        new Pair( "application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx" ),
        new Pair( "application/vnd.ms-excel", "xls" ),
        new Pair( "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx" ),
        new Pair( "application/x-7z-compressed", "7z" ),
        new Pair( "application/vnd.hancom.hwp", "hwp" ),
        new Pair( "application/vnd.hancom.hwpx", "hwpx" ),
        new Pair( "text/csv", "csv" ),
        new Pair( "text/plain", "txt" )
    );
}
