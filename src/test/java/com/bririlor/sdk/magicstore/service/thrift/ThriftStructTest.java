/*
 * Checks that generated Thrift structs survive a TCompactProtocol round trip, and that equals and
 * compareTo follow the field values, including nested structs, lists and binary data.
 */
package com.bririlor.sdk.magicstore.service.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;
import org.junit.Test;

public class ThriftStructTest {

    /**
     * Serializes in, reads the bytes back into the empty out instance, and returns that filled
     * instance.
     */
    private static <T extends org.apache.thrift.TBase> T roundTrip(org.apache.thrift.TBase in, T out) throws Exception {
        byte[] bytes = new TSerializer(new TCompactProtocol.Factory()).serialize(in);
        new TDeserializer(new TCompactProtocol.Factory()).deserialize(out, bytes);
        return out;
    }

    @Test
    public void aNestedStructComesBackFromTheWire() throws Exception {
        TBaseRequestArgs base = new TBaseRequestArgs();
        base.clientType = 1;
        // Assigning the public field does not touch the isset flag, so the flag is set by hand;
        // the constructor sets userId's flag itself.
        base.setClientTypeIsSet(true);
        TGetUserAvatarInfoArgs args = new TGetUserAvatarInfoArgs(base, 42);

        TGetUserAvatarInfoArgs back = roundTrip(args, new TGetUserAvatarInfoArgs());
        assertEquals(1, back.baseArgs.clientType);
        assertEquals(42, back.userId);
        assertEquals(args, back);
        assertEquals(0, args.compareTo(back));

        // Changing the copy's nested field breaks equality, so equals compares into the nested
        // struct.
        back.baseArgs.clientType = 2;
        assertFalse(args.equals(back));
    }

    @Test
    public void listsOfWorksCompareByTheirRows() throws Exception {
        product_digest_info a = new product_digest_info();
        a.id = 7;
        a.setIdIsSet(true);
        a.name = "sea";
        // The copy constructor gives a separate row, which then differs from a only in its name.
        product_digest_info b = new product_digest_info(a);
        b.name = "sky";

        TGetProductListResult one = new TGetProductListResult();
        one.setResults(new ArrayList<product_digest_info>());
        one.addToResults(a);
        TGetProductListResult two = roundTrip(one, new TGetProductListResult());
        assertEquals("sea", two.getResults().get(0).name);
        assertEquals(one, two);

        two.getResults().set(0, b);
        assertNotEquals(one, two);
        // The lists have the same length, and their rows differ only in name, so "sea" against
        // "sky" decides the order: 'e' comes before 'k', giving a negative result.
        assertTrue(one.compareTo(two) < 0);
    }

    @Test
    public void anUploadCarriesItsFilesAndDescription() throws Exception {
        magic_product_request_info info = new magic_product_request_info();
        info.id = "w1";
        info.name = "w1";
        info.description = "";
        info.type = ProductType.MAGICAL_PRODUCT.getValue();
        TFileUpData image = new TFileUpData();
        image.fileName = "w1.jpg";
        image.fileData = java.nio.ByteBuffer.wrap(new byte[] { 1, 2, 3 });
        TCreateMagicProductV2RequestArgs req = new TCreateMagicProductV2RequestArgs();
        req.setProductRequestInfo(info);
        req.setProductImage(image);

        TCreateMagicProductV2RequestArgs back = roundTrip(req, new TCreateMagicProductV2RequestArgs());
        // The type was set from ProductType.MAGICAL_PRODUCT, so this assertion pins that value to
        // 2.
        assertEquals(2, back.productRequestInfo.type);
        assertEquals("w1.jpg", back.productImage.fileName);
        // ByteBuffer equality compares the remaining bytes, so the three bytes must come back in
        // order.
        assertEquals(java.nio.ByteBuffer.wrap(new byte[] { 1, 2, 3 }), back.productImage.fileData);
        assertTrue(req.equals(back));
    }
}
