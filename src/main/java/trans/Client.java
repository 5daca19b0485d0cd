/*
 * A hand-written proto3 codec for the Dial message. parseFrom walks the wire tags of a ByteString,
 * and toByteArray writes the fields back. Both follow the proto3 default rules, so a dial keeps
 * its values across a round trip. Dial is immutable, and Client serves only as a namespace.
 */
package trans;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Protobuf messages of trans/client (proto3).
 */
public final class Client {
    private Client() {
    }

    /**
     * message Dial { string title = 1; int32 custom_id = 2; int32 label_id = 3;
     * string pic_url = 4; string bin_url = 5; }: one dial of the watch service's catalogue.
     */
    public static final class Dial {
        private final String title;
        private final int customId;
        private final int labelId;
        private final String picUrl;
        private final String binUrl;

        public Dial(String title, int customId, int labelId, String picUrl, String binUrl) {
            this.title = title;
            this.customId = customId;
            this.labelId = labelId;
            this.picUrl = picUrl;
            this.binUrl = binUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getCustomId() {
            return customId;
        }

        public int getLabelId() {
            return labelId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getBinUrl() {
            return binUrl;
        }

        /**
         * Absent fields read as "" and 0.
         */
        public static Dial parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
            // Fields may arrive in any order or more than once; for each field the last value read
            // wins.
            CodedInputStream input = bytes.newCodedInput();
            String title = "";
            int customId = 0;
            int labelId = 0;
            String picUrl = "";
            String binUrl = "";
            try {
                int tag;
                // readTag returns 0 at the end of the input, which ends the loop.
                while ((tag = input.readTag()) != 0) {
                    switch (tag) {
                        // A tag is (field number << 3) | wire type: 10 is field 1
                        // length-delimited, 16 is field 2 varint, 24 is field 3 varint, and 34 and
                        // 42 are fields 4 and 5 length-delimited.
                        case 10:
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                            // that are not valid UTF-8.
                            title = input.readStringRequireUtf8();
                            break;
                        case 16:
                            customId = input.readInt32();
                            break;
                        case 24:
                            labelId = input.readInt32();
                            break;
                        case 34:
                            picUrl = input.readStringRequireUtf8();
                            break;
                        case 42:
                            binUrl = input.readStringRequireUtf8();
                            break;
                        default:
                            // Unknown fields are skipped, so messages with extra fields still
                            // parse; skipField returns false only on an end-group tag, where the
                            // dial is built from the fields read so far.
                            if (!input.skipField(tag)) {
                                return new Dial(title, customId, labelId, picUrl, binUrl);
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // InvalidProtocolBufferException is itself an IOException, so it is rethrown here
                // before the next clause can wrap it a second time.
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return new Dial(title, customId, labelId, picUrl, binUrl);
        }

        /**
         * Proto3: fields holding "" or 0 are left out.
         */
        public byte[] toByteArray() {
            // The stream writes into memory, so an IOException is turned into an unchecked
            // exception and the method declares no throws.
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream output = CodedOutputStream.newInstance(bytes);
                // Each field is written only when it differs from its default, in field-number
                // order.
                if (!title.isEmpty()) {
                    output.writeString(1, title);
                }
                if (customId != 0) {
                    output.writeInt32(2, customId);
                }
                if (labelId != 0) {
                    output.writeInt32(3, labelId);
                }
                if (!picUrl.isEmpty()) {
                    output.writeString(4, picUrl);
                }
                if (!binUrl.isEmpty()) {
                    output.writeString(5, binUrl);
                }
                // CodedOutputStream buffers internally; without flush the returned array could
                // miss the last bytes.
                output.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
