package telretia.pb;

import com.google.protobuf.MessageLiteOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import builders.PBLinkOrBuilder;
import builders.PBNodeBuilder;

import java.nio.ByteBuffer;
import java.util.List;

public  final class Telretia$PBNode extends
        GeneratedMessageLite<
                Telretia$PBNode, PBNodeBuilder>
        implements MessageLiteOrBuilder {
    private Telretia$PBNode() {
        links_ = emptyProtobufList();
        data_ = ByteString.EMPTY;
    }

    private int bitField0_;
    public static final int LINKS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<Telretia$PBLink> links_;
    public List<Telretia$PBLink> getLinksList() {
        return links_;
    }
    public List<? extends PBLinkOrBuilder>
    getLinksOrBuilderList() {
        return links_;
    }
    public int getLinksCount() {
        return links_.size();
    }
    public Telretia$PBLink getLinks(int index) {
        return links_.get(index);
    }
    public PBLinkOrBuilder getLinksOrBuilder(
            int index) {
        return links_.get(index);
    }
    // Replaces the list with a writable copy when the current one is frozen
    private void ensureLinksIsMutable() {
        Internal.ProtobufList<Telretia$PBLink> tmp = links_;
        if (!tmp.isModifiable()) {
            links_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setLinks(
            int index, Telretia$PBLink value) {
        value.getClass();
        ensureLinksIsMutable();
        links_.set(index, value);
    }
    private void addLinks(Telretia$PBLink value) {
        value.getClass();
        ensureLinksIsMutable();
        links_.add(value);
    }
    private void addLinks(
            int index, Telretia$PBLink value) {
        value.getClass();
        ensureLinksIsMutable();
        links_.add(index, value);
    }
    private void addAllLinks(
            Iterable<? extends Telretia$PBLink> values) {
        ensureLinksIsMutable();
        AbstractMessageLite.addAll(
                values, links_);
    }
    private void clearLinks() {
        links_ = emptyProtobufList();
    }
    private void removeLinks(int index) {
        ensureLinksIsMutable();
        links_.remove(index);
    }

    public static final int DATA_FIELD_NUMBER = 1;
    private ByteString data_;
    /**
     * @return Whether the data field is set.
     */
    public boolean hasData() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The data.
     */
    public ByteString getData() {
        return data_;
    }
    /**
     * @param value The data to set.
     */
    private void setData(ByteString value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        data_ = value;
    }
    private void clearData() {
        bitField0_ = (bitField0_ & ~0x00000001);
        data_ = getDefaultInstance().getData();
    }

    // Static accessors through which the builder mutates the message
    public static void addLinksFrom(Telretia$PBNode node, Telretia$PBLink value) {
        node.addLinks(value);
    }

    public static void removeLinksFrom(Telretia$PBNode node, int index) {
        node.removeLinks(index);
    }

    public static void setDataFrom(Telretia$PBNode node, ByteString value) {
        node.setData(value);
    }

    public static Telretia$PBNode parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Telretia$PBNode parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Telretia$PBNode parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Telretia$PBNode parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Telretia$PBNode parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Telretia$PBNode parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Telretia$PBNode parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Telretia$PBNode parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Telretia$PBNode parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Telretia$PBNode parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Telretia$PBNode parseFrom(ByteBuffer input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Telretia$PBNode parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PBNodeBuilder newBuilder() {
        return (PBNodeBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static PBNodeBuilder newBuilder(Telretia$PBNode prototype) {
        return (PBNodeBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Telretia$PBNode();
            }
            case NEW_BUILDER: {
                return new PBNodeBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "data_",
                        "links_",
                        Telretia$PBLink.class,
                };
                String info =
                        "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u100a\u0000" +
                                "\u0002\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Telretia$PBNode> parser = PARSER;
                if (parser == null) {
                    synchronized (Telretia$PBNode.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Telretia$PBNode DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Telretia$PBNode();
        GeneratedMessageLite.registerDefaultInstance(
                Telretia$PBNode.class, DEFAULT_INSTANCE);
    }

    public static Telretia$PBNode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Telretia$PBNode defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Telretia$PBNode> PARSER;

    public static Parser<Telretia$PBNode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
