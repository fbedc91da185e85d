/*
 * Part of the replacement server (see ReplacementServer): stands in for the suits and tattoo XML
 * API (an ASP.NET site under the app folders SuitsApp and TattoMyPhoto) that the Pro_Suits parsers
 * read. Like the original IIS site it matches the path case-insensitively. Every answer is an
 * XML channel of records built from the data files under data/suits/.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SuitsApi implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = Http.query(exchange);
        switch (Http.path(exchange).toLowerCase()) {
            case "/suitsapp/api/xml_getallcategory.aspx":
                categories(exchange, query, Http.table("suits/categories.tsv"));
                break;
            case "/suitsapp/api/xml_getsubcategory.aspx":
                subcategories(exchange, query);
                break;
            case "/suitsapp/api/xml_imagebycategoryid.aspx":
                suitImages(exchange, query);
                break;
            case "/tattomyphoto/api/xml_getallcategory.aspx":
                categories(exchange, query, tattooCategories("Black"));
                break;
            case "/tattomyphoto/api/xml_getallcolorcategory.aspx":
                categories(exchange, query, tattooCategories("Color"));
                break;
            case "/tattomyphoto/api/xml_imagebycategoryid.aspx":
                tattooImages(exchange, query, "Black");
                break;
            case "/tattomyphoto/api/xml_imagebycolorcategoryid.aspx":
                tattooImages(exchange, query, "Color");
                break;
            default:
                Http.notFound(exchange);
        }
    }

    /** Category records (CategoryXmlParser): suit categories, or tattoo categories of one kind. */
    private static void categories(HttpExchange exchange, Map<String, String> query, List<Map<String, String>> rows)
            throws IOException {
        send(exchange, "Category", paged(query, rows), "CategoryId", "CategoryName", "Image", "Description");
    }

    /** SubCategory records (SubCategoryXmlParser) of the category catid. */
    private static void subcategories(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : Http.table("suits/subcategories.tsv")) {
            if (row.get("CatId").equals(query.get("catid"))) rows.add(row);
        }
        send(exchange, "SubCategory", rows, "SubcatId", "SubCategoryName", "SubCatImageName", "Description", "CatId");
    }

    /**
     * Image records (SubCategoryImageXmlParser) of category cid and subcategory subcatid; country
     * NoCountry (what the app sends) means every country.
     */
    private static void suitImages(HttpExchange exchange, Map<String, String> query) throws IOException {
        String country = query.getOrDefault("country", "NoCountry");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : Http.table("suits/suit-images.tsv")) {
            if (row.get("CatId").equals(query.get("cid")) && row.get("SubCatId").equals(query.get("subcatid"))
                    && (country.equalsIgnoreCase("NoCountry") || row.get("Country").equalsIgnoreCase(country))) {
                rows.add(row);
            }
        }
        send(exchange, "Image", paged(query, rows), "SubCatImageId", "CatId", "SubCatId", "SubCatImage", "SubThumbnail", "Country");
    }

    /** Image records (TattooImageXmlParser) of the tattoo category cid, if it is of the given kind. */
    private static void tattooImages(HttpExchange exchange, Map<String, String> query, String kind) throws IOException {
        boolean known = false;
        for (Map<String, String> category : tattooCategories(kind)) {
            known |= category.get("CategoryId").equals(query.get("cid"));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : Http.table("suits/tattoo-images.tsv")) {
            if (known && row.get("CategoryId").equals(query.get("cid"))) rows.add(row);
        }
        send(exchange, "Image", paged(query, rows), "ImageId", "CategoryId", "Thumbnail", "ImageName", "CreatedOn", "ModifiedOn");
    }

    private static List<Map<String, String>> tattooCategories(String kind) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : Http.table("suits/tattoo-categories.tsv")) {
            if (row.get("Kind").equals(kind)) rows.add(row);
        }
        return rows;
    }

    /** Page pnumber (from 1) of imgperpage records when both are given, otherwise all records. */
    private static List<Map<String, String>> paged(Map<String, String> query, List<Map<String, String>> rows) {
        int number = Http.intParam(query, "pnumber", 0);
        int size = Http.intParam(query, "imgperpage", 0);
        return number > 0 && size > 0 ? Http.page(rows, (number - 1) * size, size) : rows;
    }

    /** An rss channel with one record element per row; each named column becomes a text element. */
    private static void send(HttpExchange exchange, String record, List<Map<String, String>> rows, String... columns)
            throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rss>\n<channel>\n");
        for (Map<String, String> row : rows) {
            xml.append("  <").append(record).append(">\n");
            for (String column : columns) {
                xml.append("    <").append(column).append('>').append(Http.x(row.get(column)))
                        .append("</").append(column).append(">\n");
            }
            xml.append("  </").append(record).append(">\n");
        }
        Http.xml(exchange, xml.append("</channel>\n</rss>\n").toString());
    }
}
