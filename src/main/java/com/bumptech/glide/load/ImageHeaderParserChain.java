/*
 * Asks a list of image header parsers, in order, for an image's orientation or type, reading from
 * a file descriptor, an input stream or a byte buffer, and returns the first answer that is not
 * unknown. Each public method wraps its source in a small reader that makes one parser call and
 * then returns the source to its start, and firstOrientation or firstType loops over the parsers
 * with that reader. Because of that reset, every parser sees the same leading bytes no matter how
 * far earlier parsers read. A null stream or buffer, or an empty parser list, gives the unknown
 * value.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class ImageHeaderParserChain {

    /**
     * One parser call against one source, so the same loop serves all three source kinds.
     */
    private interface OrientationReader {
        int getOrientation(ImageHeaderParser parser) throws IOException;
    }

    private interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
    }

    @NonNull
    public static int getOrientation(@NonNull List parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool pool) throws IOException {
        return firstOrientation(parsers, new OrientationReader() {
            @Override
            public int getOrientation(@NonNull ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    return imageHeaderParser.getOrientation(is, pool);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int getOrientation(@NonNull List parsers, @Nullable InputStream is, @NonNull final ArrayPool pool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        InputStream toUse = is;
        // Streams that cannot mark are wrapped in a pooled buffering stream so that reset works
        // after each parser.
        if (!is.markSupported()) {
            toUse = new RecyclableBufferedInputStream(is, pool);
        }
        // Allow each parser to read ahead and rewind to the same start
        toUse.mark(5242880);
        final InputStream stream = toUse;
        return firstOrientation(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(stream, pool);
                } finally {
                    // Under the InputStream contract, reset may fail if a parser read past the
                    // mark limit set above.
                    stream.reset();
                }
            }
        });
    }

    public static int getOrientation(@NonNull List parsers, @Nullable final ByteBuffer buffer, @NonNull final ArrayPool pool) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        return firstOrientation(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(buffer, pool);
                } finally {
                    // rewind sets the position back to zero and discards the mark before the next
                    // parser reads.
                    buffer.rewind();
                }
            }
        });
    }

    /**
     * For example, with parsers A, B and C, if A answers unknown and B answers 6, the result is 6
     * and C is never asked. An IOException from any parser ends the loop and propagates.
     */
    private static int firstOrientation(@NonNull List parsers, OrientationReader operation) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            int result = operation.getOrientation(parser);
            if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return result;
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool pool) throws IOException {
        return firstType(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    return imageHeaderParser.getType(is);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List parsers, @Nullable InputStream is, @NonNull final ArrayPool pool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream toUse = is;
        if (!is.markSupported()) {
            toUse = new RecyclableBufferedInputStream(is, pool);
        }
        // Allow each parser to read ahead and rewind to the same start
        toUse.mark(5242880);
        final InputStream stream = toUse;
        return firstType(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(stream);
                } finally {
                    stream.reset();
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List parsers, @Nullable final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return firstType(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(buffer);
                } finally {
                    buffer.rewind();
                }
            }
        });
    }

    @NonNull
    private static ImageHeaderParser.ImageType firstType(@NonNull List parsers, TypeReader operation) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            ImageHeaderParser.ImageType result = operation.getType(parser);
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
