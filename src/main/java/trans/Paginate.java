/*
 * Reads and writes the PaginateResponse message. parseFrom collects every field-1 entry as a
 * google.protobuf.Any in arrival order, and toByteArray writes the entries back in that order. The
 * constructor copies the list into a read-only one, so a response does not change after it is
 * built. Parser forwards to parseFrom and is reached through one shared instance returned by
 * parser().
 */
package trans;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf messages of trans/paginate (proto3).
 */
public final class Paginate {
    private Paginate() {
    }

    /**
     * message PaginateResponse { repeated google.protobuf.Any data = 1; }: one page of a list,
     * each entry a serialized item (for dials a Client.Dial).
     */
    public static final class PaginateResponse {
        /**
         * One stateless instance serves every caller.
         */
        private static final Parser PARSER = new Parser();

        private final List<Any> data;

        public PaginateResponse(List<Any> data) {
            // Copied before wrapping, so later changes to the caller's list do not show through.
            this.data = Collections.unmodifiableList(new ArrayList<>(data));
        }

        public int getDataCount() {
            return data.size();
        }

        /**
         * index runs from 0 to getDataCount() - 1; outside that range, List.get throws
         * IndexOutOfBoundsException.
         */
        public Any getData(int index) {
            return data.get(index);
        }

        public static Parser parser() {
            return PARSER;
        }

        public static PaginateResponse parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
            CodedInputStream input = bytes.newCodedInput();
            List<Any> data = new ArrayList<>();
            try {
                int tag;
                while ((tag = input.readTag()) != 0) {
                    // Tag 10 is field 1, length-delimited; because the field is repeated, each
                    // occurrence adds one entry.
                    if (tag == 10) {
                        // Each entry is read as an Any with no extensions, keeping its type URL
                        // and value bytes for the caller to unpack.
                        data.add(input.readMessage(Any.parser(), ExtensionRegistryLite.getEmptyRegistry()));
                    } else if (!input.skipField(tag)) {
                        // An end-group tag stops reading and keeps the entries read so far.
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return new PaginateResponse(data);
        }

        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream output = CodedOutputStream.newInstance(bytes);
                // Each entry becomes its own field-1 record, so parsing the output rebuilds the
                // same list in the same order.
                for (Any item : data) {
                    output.writeMessage(1, item);
                }
                output.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * The private constructor leaves PARSER as the only instance.
         */
        public static final class Parser {
            private Parser() {
            }

            public PaginateResponse parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
                return PaginateResponse.parseFrom(bytes);
            }
        }
    }
}
