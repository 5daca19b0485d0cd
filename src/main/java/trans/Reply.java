/*
 * Decodes and encodes the service's top-level reply. parseFrom scans the bytes for field 1 and
 * keeps it as an Any, which the caller then unpacks into the payload message. toByteArray writes
 * that field back.
 */
package trans;

import com.google.protobuf.Any;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The watch service's protobuf reply (proto3, message Reply { google.protobuf.Any data = 1; }):
 * data holds the payload, for the dial list a Paginate.PaginateResponse.
 */
public final class Reply {
    private final Any data;

    public Reply(Any data) {
        this.data = data;
    }

    /**
     * An absent data field reads as the empty Any.
     */
    public Any getData() {
        return data;
    }

    public static Reply parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        // Starts from the default Any, so a reply without field 1 still gives a non-null value.
        Any data = Any.getDefaultInstance();
        try {
            int tag;
            while ((tag = input.readTag()) != 0) {
                if (tag == 10) {
                    // If field 1 occurs more than once, the last occurrence replaces the earlier
                    // ones.
                    data = input.readMessage(Any.parser(), ExtensionRegistryLite.getEmptyRegistry());
                } else if (!input.skipField(tag)) {
                    // An end-group tag ends reading with whatever was found so far.
                    break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Passed on unchanged; any other IOException is wrapped so that callers handle a
            // single exception type.
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        return new Reply(data);
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream output = CodedOutputStream.newInstance(bytes);
            // A null data writes nothing, giving an empty message that parses back as the default
            // Any; a default Any is still written, as an empty field 1.
            if (data != null) {
                output.writeMessage(1, data);
            }
            output.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
