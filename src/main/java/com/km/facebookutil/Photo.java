/*
 * Holds one photo as three public strings, filled field by field by whoever builds it.
 */
package com.km.facebookutil;

/**
 * A Facebook photo: its id, the thumbnail address shown in ImageGrid and the full-size source.
 */
public class Photo {

    public String id;
    public String thumbnail;
    public String source;
}
