/*
 * Builds a shipping label as raw ZPL commands and sends the bytes to a printer. jsonToSurface
 * parses a comma-separated string of key:value pairs into a Surface. surface then builds the
 * label: getFormatStr and PrintUtil turn each text field into a downloaded graphic, which surface
 * places among fixed artwork, ruled lines and Code 128 barcodes whose data comes from formatCode.
 * print sends the resulting bytes to the first print service that accepts auto-sensed byte arrays,
 * and turns any exception into a returned status message. The command string has a fixed order: a
 * setup format, all ~DG graphic downloads, the label format that recalls them, then one format per
 * graphic that deletes it.
 */
package com.dorvinor.pro;

import java.applet.Applet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;

import util.PrintUtil;

/**
 * 斑马打印机usb打印
 * @help 通过java的Applet实现
 * 
 */
public class ZebraPrintByUsb extends Applet{

	/**
	 * Fills a Surface with sample values only to produce the input string, then prints it through
	 * the one-argument constructor.
	 */
	public static void main(String[] args) {
		
		//转成json字符串
		Surface surface = new Surface();//封装数据
		surface.setCodeType("正常销售单");
		surface.setDeliverDate("2015-11-11");
		surface.setRemark("最好周六日送货");
		// The separators in this value are full-width commas, not ASCII commas, so the value
		// survives the split on "," in jsonToSurface; an ASCII comma would cut it into a separate
		// fragment.
		surface.setSendDate("工作日，双休日，节假日均可送货");
		surface.setWeight("1KG");
		surface.setReceiverCash("10元");
		surface.setDispatcher("配送：顺丰快递");
		surface.setShortCustomerInfo("BI13041510104605#测试#010-22222222#11112111111");
		surface.setShortAddress("北京市 昌平区 昌平区");
		surface.setAddress("地址：邮局宿舍楼 六号楼 一单元601#");
		surface.setCustomerName("姓名：张三");
		surface.setPhoneNum("联系电话： 010-88888888#22222222222");
		surface.setPurchaseCode("BIZC13041508875");
		surface.setDipatcherCode("BI13041510104605");
		surface.setPackageCode("BIZC13041508875-01");
		surface.setPageNo("1/1");
		
		// Each pair is written as key:value and pairs are joined by ASCII commas, with keys
		// spelled exactly as jsonToSurface compares them, including "PhoneNum" with a capital P
		// and "dipatcherCode". The trailing "" adds nothing, so the string ends after the pageNo
		// value.
		String jsonStr = "codeType:"+surface.getCodeType()+","+
						 "deliverDate:"+surface.getDeliverDate()+","+
						 "remark:"+surface.getRemark()+","+
						 "sendDate:"+surface.getSendDate()+","+
						 "weight:"+surface.getWeight()+","+
						 "receiverCash:"+surface.getReceiverCash()+","+
						 "dispatcher:"+surface.getDispatcher()+","+
						 "shortCustomerInfo:"+surface.getShortCustomerInfo()+","+
						 "shortAddress:"+surface.getShortAddress()+","+
						 "address:"+surface.getAddress()+","+
						 "customerName:"+surface.getCustomerName()+","+
						 "PhoneNum:"+surface.getPhoneNum()+","+
						 "purchaseCode:"+surface.getPurchaseCode()+","+
						 "dipatcherCode:"+surface.getDipatcherCode()+","+
						 "packageCode:"+surface.getPackageCode()+","+
						 "pageNo:"+surface.getPageNo()+"";
		
		// The one-argument constructor prints at once and writes the status text that print
		// returns to standard output.
		new ZebraPrintByUsb(jsonStr);
	}
	
	/**
	 * Creates the instance without printing; print has to be called separately to send a label.
	 */
	public ZebraPrintByUsb() {
		
	}
	
	/**
	 * Exceptions do not escape this constructor, because print returns them as text.
	 */
	public ZebraPrintByUsb(String jsonStr) {
		System.out.println(print(jsonStr));
	}
	
	/**
	 * 将Json字符串转换成Surface对象
	 * @param surfaceStr
	 * @return
	 */
	public Surface jsonToSurface(String surfaceStr){
		// Fields whose key never appears in the input keep whatever value a new Surface starts
		// with.
		Surface surface = new Surface();
		// Each fragment should be one key:value pair. A fragment whose text before the first colon
		// is not one of the sixteen keys below matches no branch and is ignored.
		String [] surfaceProps = surfaceStr.split(",");
		for (int i = 0; i < surfaceProps.length; i++) {
			// The limit -1 keeps the trailing empty strings, so a known key with an empty value,
			// such as "remark:", gives an empty field.
			String [] surfaces = surfaceProps[i].split(":", -1);
			// Example: "remark:a:b" splits to ["remark","a","b"] and is rebuilt below as "a:b". A
			// colon at the very end of a value is kept.
			if("codeType".equals(surfaces[0])){
				// surfaces[1] is the text between the first and second colon. The loop below
				// appends the remaining parts with ":" restored, so the value is everything after
				// the first colon.
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setCodeType(sb.toString());
			}
			// Same rebuild as for codeType. Each branch below differs only in the key it compares
			// and the setter it calls, so a new field needs both a new branch here and a matching
			// key in the input.
			if("deliverDate".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setDeliverDate(sb.toString());
			}
			// Example: "remark:" yields an empty remark, which getFormatStr later turns into no
			// graphic download at all.
			if("remark".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setRemark(sb.toString());
			}
			if("sendDate".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setSendDate(sb.toString());
			}
			if("weight".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setWeight(sb.toString());
			}
			if("receiverCash".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setReceiverCash(sb.toString());
			}
			if("dispatcher".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setDispatcher(sb.toString());
			}
			if("shortCustomerInfo".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setShortCustomerInfo(sb.toString());
			}
			if("shortAddress".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setShortAddress(sb.toString());
			}
			if("address".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setAddress(sb.toString());
			}
			if("customerName".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setCustomerName(sb.toString());
			}
			// The comparison is case-sensitive, so "phoneNum" would not match and the phone number
			// would stay unset.
			if("PhoneNum".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setPhoneNum(sb.toString());
			}
			if("purchaseCode".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setPurchaseCode(sb.toString());
			}
			// The key is spelled "dipatcherCode", matching the setter and the string main builds.
			if("dipatcherCode".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setDipatcherCode(sb.toString());
			}
			if("packageCode".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setPackageCode(sb.toString());
			}
			// If a key appears more than once, each match overwrites the field, so the last
			// occurrence wins.
			if("pageNo".equals(surfaces[0])){
				StringBuffer sb = new StringBuffer(surfaces[1]);
				if(surfaces.length>2){//解决字段中包含“:”的问题。
					for (int j = 2; j < surfaces.length; j++) {
						sb.append(":"+surfaces[j]);
					}
				}
				surface.setPageNo(sb.toString());
			}
		}
		// The Surface holds only the values found in the input; no field is checked for presence
		// here, and formatCode later fails on a barcode field that is still null.
		return surface;
    }
	
	
	
	public String print(String jsonStr){
		try {
			PrintServiceLookup.lookupDefaultPrintService();

			// AUTOSENSE leaves the document format to the print service, so the ZPL bytes go to
			// the printer as they are.
			DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
			PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
			// The attribute set is still empty here, so services are filtered by the flavor alone.
			PrintService[] printServices = PrintServiceLookup
					.lookupPrintServices(flavor, attrs);

			// An empty result gives the no-printer message without building any ZPL.
			if (printServices.length > 0) {
				// The first service in the lookup's order is used.
				DocPrintJob job = printServices[0].createPrintJob();

				// Building the ZPL can throw, for example from getFormatStr; the catch below turns
				// that into the returned message.
				String zpl = surface(jsonStr);

				// getBytes uses the platform default charset.
				byte[] bytes = zpl.getBytes();
				Doc doc = new SimpleDoc(bytes, flavor, null);
				// One copy is requested here, and the ZPL itself also asks for a quantity of one
				// with ^PQ1.
				attrs.add(new Copies(1));
				job.print(doc, attrs);
			}else{
				return "异常：没有找到可用的打印机";
			}
			// Reached only after job.print has returned without throwing.
			return "打印完毕.....";
		} catch (Exception e) {
			// If the exception has no message, the result ends in the text "null".
			return "异常："+ e.getMessage();
		}
	}
	
	
	/*
	 * 组装ZPL打印指令
	 */
	public String surface(String surfaceStr)throws Exception{
		
		// Parsing happens first, so every field used below comes from the same Surface.
		Surface surface = jsonToSurface(surfaceStr);
		
		StringBuffer sb = new StringBuffer("");
		// A complete ^XA…^XZ format that holds only printer setup commands, sent ahead of the
		// graphics and the label.
		sb.append("^XA~TA000~JSN^LT0^MMT^MNW^MTD^PON^PMN^LH0,0^JMA^PR5,5^MD10^JUS^LRN^CI0^XZ");
		// Text is never printed as ZPL text. Each field becomes an image stored on the printer
		// under a name such as 000.GRF, and an empty or null field emits no ~DG command for that
		// name.
		sb.append(getFormatStr("~DG000.GRF", surface.getCodeType()));//销售单类型
		// Fixed artwork is downloaded the same way, from literal ~DG strings of name, byte count,
		// bytes per row and image data.
		sb.append("~DG001.GRF,01280,020,,:::::::::::::I060J0802,I060J040180I03180M04010I01,I0E0J0C8080H03C18E003FJFH0KF80,I040I0H45FFC01C81070L0C0080H01,I0603002C88080H080820H03060I081011,07FIFH02510040I010K0C40H0101011,080E03800E080C0H0808180H0CE0I09B23180,0804010H04DFFC03FIFC4010040H0184001,08060300FE280J080820H0E060I0860E1,I04010H0410040K030H03040H0106061,080E030H0F0FFC0H08C8E0H020E0I08B8F980,0FJFH01490K0F0880J04060081091,080603002C880700F80B0H0LF8080809,I040J041010030H060O010I01,I0E0I08C08E0I080E0K0A0I0A020180,I040J041040I0813040H0H1C0H080H01,I060J0C0830I086180I060380080H0180,I040J041H1C0H010044001001C010I01,I0E0J0C1E0F80FA003C00E0H0E0080H0F,I040J040K010I0407,,:::::::::::::::::::::::::::::");//限时达二维码
		// This ~DG command is split across two appends; the first ends with the comma that
		// separates the header from the image data appended next.
		sb.append("~DG002.GRF,01024,016,");//装饰框
		sb.append(",:::::::::::::::::I0H1I0D0H040403644,I08080H01007FC02078,H0H10401160I0402544,O080080H0FE,H0H103057040404064H4,I0EFC0O020,I010H0H104040403C7C,O0F80J020,I03FC0K07FC024H4,I020H01FE0K03C0H08,K0801010I04024H418,O020K0207808,I0450010I040405D44,J020H0H2,J030010I04040108410,I0810I080080H0H2I08,H010CC0047007FC041041C,I0107008080L018,I040107,,::::::::::::::::::::::::::");
        sb.append("~DG003.GRF,00768,012,");//限时达一行
		sb.append(",:::::::::::::::::::K030H0202,M0801,K03F80082,K0410,K08180I018,P01FF0,L0A0I02,L040,L0C00282,K0120,K02380282,K040C0K010,K0IF80BFF838,J024H4L010,K080H0102,M0407,K0HFC0202,K0I4L010,K080H02020038,M040I01010,K0HFC027FF8,K0404,,:::::::::::::::::::::");
        sb.append(getFormatStr("~DG004.GRF", surface.getRemark()));//备注
        sb.append("~DG005.GRF,00512,008,,:::::::::::::::::H0300202,01F003FC,1E8002,K03FC,I0E0202,3FF003FC,H08002,0FF0,08801FFE,,08H803FE,0FF0K01,080H0I203,K03FC01,0FF802H2,K07FC,H0H8H020,1FFC0J01,H0800FFE0380,O01,7FFE002080,J01F9E,,:::::::::::::::::::::::");
        sb.append(getFormatStr("~DG006.GRF", surface.getWeight()));//重量
        sb.append(getFormatStr("~DG007.GRF", surface.getSendDate()));//时间
		sb.append("~DG008.GRF,00512,004,,::::::::::::::::::::H01C,I08,K0C,0FIF8,187010,H04080,01FFC0,I01,0216,I0C,081C,H02180,H0C07E,030048,3DFFC0,,010040,J040,01FFC0,,::::H010,I08,I04,,01FHF8,01,010010,::01,01FHF0,,01,02,::04,,08,,70,,::::0183,0101,010104,027FFC,,:063FF0,0A,14,J018,H47FE4,02,041010,H01FF8,041010,02,041010,H01FF0,041010,02,,:::H010,I08,010060,01CFE0,010040,010020,01FFC0,010020,01FFC0,010020,010060,010020,01FFC0,I08,H0H4,H08408,04404C,088004,1C4044,H07FE0,,::::::::::::");//续运送
        sb.append(getFormatStr("~DG009.GRF", surface.getShortAddress()));//简短地址
		sb.append("~DG010.GRF,00768,012,,::::::::M020I02080,M010I0H1C0,N080H02080,M01070011,K01FE780020,K010J03110180,Q0200FE,K010H06021004,O0202H2,K0I104031404,N080020080,K0I1C4021044,K0208H8022008,K0H18D8037058,K02080H030028,K020010H01010,K020K02038,K040H0100104C,O030I082,K05FFDC001103C0,R024,,:::S01,S03,L037FE0H07,K0F80K0480,K010404001C40,L080K0820,K0104H4H01010,R02008,K0134H4H0401780,K07C040H0BFF980,K0104H40601,,K0104540H01,L08080H0IFE,K0H1090I01,L0E0A0H02008,K0701H1H0I10,K0C020I018,M04110011,M081F80J080,L0701F07FDDF40,,::::::::");//现金
		sb.append(getFormatStr("~DG011.GRF", surface.getReceiverCash()));//代收款
		sb.append("~DG012.GRF,00640,020,,::::::S010P0410,M0380J0C0I080C0H0218,M010K040H010080H0410,O0180H040H02080600230,K01FIFH01FHFI0E17,K030E02001801802E2180622038,M0810H0100100464100441FC0,L03FF80030010082C0H0422080,N020H0100101010I040,L042C0H0100180031800428080,M0180H01FHFI04040044,K010380H030K080B806200800C,M0430H010J027FCF04001001C,L0180FC020J0C0J04E090H0C,L060090L010H02006404,K07BFF80020K08060H0202,R040K0I4K070H08,L0200800C0K06E80H0209801C,O080N040J0410C01C,L03FF80M0JFE0022078,gK0580,,:::");//限时达二维码
		sb.append("~DG013.GRF,01024,016,,:::::::::::::::O018004,P080027FF8,L0430100120010,L03A0I018,L043011010H010,M02FHF8108210,L043010010FE10,M020K082,L07F4100108210,M0H2080108210,L042110010FE1006,M020K0820H0E,L043110011831004,M020080108210,L043010010FE10,L07E0K080I04,L043010010H0100E,O018010H0100E,O0F001001F0,O020K020,,:::::::::::::::::::::::::::");//限时达装饰
		sb.append("~DG014.GRF,01536,024,,:::::::::::::::::L0380gM020,L010Q07FC0Q07FF0,L0200C0P080S020,L01FF0O04040Q040,L0230P020U020,M010P04040Q040,L08180O07F80S020,M010P04040Q040,L03FE0gJ07FE0,M010P04040Q040,L0210R080S020,M010P07FC0Q040,L023020gK020,K01FHFE0N04040Q040,M0180O08080S020,M010R040Q040,M010P080U020,M010O010040Q07FE0,M010Q0380S020,M010O040,,:::::::::::::::::::::::::");//限时达装饰完
		sb.append("~DG015.GRF,05760,036,,:::::::::::::::::::::::K04010N040600101C0H041C0M060I010J07010K040,K0401001FIFH0820M01FC0O04FFC0L020080,K047FFC0101001FF7F010140H0810N040040H0IF020104004040,M010I080H01008801020H0H820N080K0802021FFC3FC0,M0H1J01002110C01641004840S047C4402410I04040,L03FE0H080J020H0F80080880O08040H048421F020I0BFF8,K04010H01010H040I010H070900180K01C04011C840020430108040,J03E7FFC0080J01FE030J0H8H0E0L080I0E8802020020H080,K040L0H1C05D04034FC0010FD0L048040010C4407D040051040,P03FHFE07E0020220I080P080430H0842064F800208,K041FF001010H0410H05010C164010M09FFC0H0HFC024118010440,R080I0E1FE010H080J080L080J0E80202001003,K041FF001010015D06050010H04110M0C0400F0C44120470050440,W048020100800300800C0J08040I0842020060H080,K04901001010H041FC1104903C45901C0J08040I0840H01040H04040,M0HFH020M02010M080080J080J02802022080,K0610100401004410401040I0I4H040J0C04007CC44060310H04040,K020P040020L0H8J080J08040080FFE020408,L010F010010H041FC013FFE070H0C10K083C0I080H02100C0H07C0,N02020P010K01FB0M08080I080H0260L080,,:::L010O04040S040K010O010,M080K08002020H0IFN020J08080H0C0,O0801FF0010640010010M041FF0H010I08180010060,J01FF3E0M020J0HFE0S080J0808001CFC0,L0C0C001010012040010010M041010047FC017FFE010040,L040O0H20100FFE0P0800A0080O020,L0410H0101007F1FC010O03F1H107C810M01FFC0,K07FHF80L030M020R08020030FF801,K04001001FF0H065441FIFC0L041H1018040050H0401FFC0,L0230N020040X0E060M010020,L040D0L040H0401FHFM07FD1101I1H010H0C010040,L080L010020X0800820C0H0FE0010020,K0541101F47D004I401FHFN0411D040407010J01FFE0,L07E0K0107FE280R020080093F80N08,L0411010441008410010410060J050080L0H1HF80044001C,T010H0810H0HFE00E0K08080080080H08080080080C,K0H4H1010441007010I040H060J0I4C0H0404010H0404404C0C,L03F0N03C2803FHF8020J0800800820J080H080H04,L040101FC7F0040440H040H040I0101080L010FF818004408,N070J01010H0380I02080K02078083F80H080I07FC0,K04001010J04060H0HF7FC0K040C0I0C40401,,::::N010P0C040080010C0H06030I020N010K030,K0JF8003FE0I0F802008002080J020I020N010K020,Q0420600FE0H013FFE06100C04741C0I020L010K06018,M080I02020080I0200800207F80B83E01FIFR03FCFC0,L010L020080L0H804001011004010H040M0H1FC0040,M080I03FE0080K0FE008010I080H020O01EF80I080,L010O0JFJ08014110040704007FF0M061004010040,O0C3C0J080I0E3FFE021820H0280J020M02020H017F80,J01FF7E0047FF0080O040110H0H4T04110H03,S020H080M080J0800810Y01,L0140H04040H090040H0HFC04530C0606C0H030N04600401FFC0,S020808FFC02080802060H08FE38002030M0H2I01,L0340H05FHFC11004010FF80010H030J07FHFC0N010041,L020V080800880I02080H020H030J0C0J01,L0H4040504001100400480804C410H0H140H020H070J01C00401FFC0,Q020880L028FF80J080010J020H030K0620H01,K01040404104001004030808040H040110N010J0I1FC01,K020M020H0HF80H0808080Q020H020L020H01,K0407FC00401C410040H0C7C0040603FIFC01E0H040J04020H0107C0,J0380K080P080I03F80N060M0180M080,,:::hN010,L080I030P080Q020K060I0F800220Q020,K010050060H08433FE00C0040L0C06107FC0401FE0H01F4601FIF07FIF0,M03E002FHFC20H080047F80M0IF82008802060H0E8230J02020H020,K013D0H04002010010H040Q020H01090H0180H01041001040020H020,K020M020I020020H080N0H2020H020I020H080J0H8H0208120,K04010H04002011870060H040M07FC0217FF004060I0404004400240120,K020J0C7E200E0I020R02003E020H0HF803FIFC0K0200220,K060100144200107DF023FC0L07DFHF8010I01830H010J040J03,K020L0H20200200220880L080I020020I080I0820H020I020H020,J0120104I4H607FC440620C40L04002021061001030I0210010C00630460,K027FF0I0H2I0320022080N03FE03EFHF80C00800BA20I0800228220,M010H0H4H2H04104020080S0101001FHF401C040I0818248120,K020K07E20H0838022080N03FE020L020H0E80H03FFBE020H0A0,K06010H0H46207E440067FC4060J04606021450I060010010I010H0200120,K020M020H0H2H0H2080060K0202023048002H2I0810M020H020,K02010H040J0B10H020J060K03FE0790J0C218010480H021,K020M02001060020H08020J0C202040080I020C00880I040E020H020,K0201040400601147C06004C040J0420200110606060400707401C07060H060,K027FFE0H01E020H0F820038080K020E0H0203801E0207801C02001020H0E0,K020J040040410L010P0400140010040H010H043C0010,,::::L01C0K070,M080H040F80,L010I04310N04,M080T040380380I03C0O07F0L0HF0,K07FHFJ010N040460460I043070070M0700700810,K040820S040020020I080H080080M080080020,K041010H0IFC0L040810810H0101010010M010010,M08003E0R080080J080H080080M08008,K07FHFH04010M0H41811C10I041010010J07C010010H040,K040820S040808809FF8220080081FF8020080080080,K04110040100180J041011010J0C010010K0101001001,M080I01FF0380L08088080H0820080080M08008,K04101004101010I01FF1C11810J01010010K0101001001,K07FFE0S04080080N080080I080H0800801,K0410I041010M040810810H0101010010I018101001001,M080I080H010P080J080H080080I08100800801,L01004051010380J040460460I0C301C01C0I04701C01C03,M080H060I0380I01F0380380I03C07E07E0I03C07E07E02,L0180C041FF0,M07F8,,:::::::::::::::");//图标
		sb.append("~DG016.GRF,01280,020,,::::::::::::::M080I06020J0H8,R04010I01D10L0601FIFC0,M080I0C818003E08C00FJF8180H0C0,M080H0H45FF00440060K04010I040,M08080249010H060820H0838801020080,J01FIFC0141010H040K0210H01030440,K08080802E18180060810H0320H01A28CC0,M08080041FF00FJF800110H0H140440,K0808080FFD010H06080H02020H01082880,R041010H040J01010H01001040,K08080800C181800608E0H0820H018C08C0,M080800F1FF0H0H4840H040I01041440,K0JF800C920I078H8J020201122680,J010K014100401C05001FJF010H0640,K08080802C98180E60E0J020081A2C2C0,M080I041140084040J040H010I040,M080I061080H060E0J0D8001808080,R0410J04110K030010I040,M080I0C1860H06218800381C0180H0C0,M080I041710H0480C0H0400C010I0C0,M080I04381E03E0038008002010H0380,R0410M01C060J01,R080Q08,,:::::::::::::::::::::::::");//虚线框
		sb.append(getFormatStr("~DG017.GRF", surface.getDispatcher()));//配送：顺丰
		sb.append("~DG018.GRF,01280,020,,::::::::::::::K0310J08E0O02080,J042040H010J01FHFC00310010,J0E2020H02087800800800208FF8,J040010H0605C0K040H014410,J082020H0A0E0I0800801FFA820,I010I04020180H010H0400210010,I01FIFE0C2E80800800C00208820,K040L040H010H04001F07F0,K040J020FFC00800800208820,K040J020J01FHFC0H010010,K0IF800400C0H0800800208820,K08020H07FFC0K04001F0C100C,K08020H0420C0H08008002088200E,J010040H041040010H040H0107F01C,J038H8I0C38C0H0800C01FFE820,L050I041040K040J0810,J02030I062040H08008003B0820,J04030I042040010H04002110100C,J080CC0I0HEJ0800C0060B0200E,K01070I0C1C0H0IFC0040H0100C,I020603E00300380080080I061E0,J070H0400C0010,P0E0,,:::::::::::::::::::::::::");//二维码
		// deliverDate is downloaded twice, as 019 and 026, so it can be placed at two positions;
		// address (023, 027) and dispatcher (017, 028) are handled the same way. The name 020 is
		// never downloaded, recalled or deleted.
		sb.append(getFormatStr("~DG019.GRF", surface.getDeliverDate()));//运送时间
		
		sb.append(getFormatStr("~DG021.GRF", surface.getShortCustomerInfo()));//运单号+客户姓名+电话+运送范围
		sb.append("~DG022.GRF,01024,008,,:::::::::::::K0E,K04,M06,I07FHFC,I0C3808,J02040,J0HFE0,L080,I010B,K06,I040E,J010C0,J0603F,I018024,H01EFFE0,,J08020,L020,J0HFE0,,::::K08,K04,K02,,J0IFC,J080,J08008,::J080,J0IF8,,J080,I01,::I02,,I04,,H038,,::::J0C180,J08080,J08082,I013FFE,,:I031FF8,I05,I0A,M0C,H0H23FF2,I01,I020808,K0HFC,I020808,I01,I020808,K0HF8,I020808,I01,,:::K08,K04,J08030,J0E7F0,J08020,J08010,J0HFE0,J08010,J0HFE0,J08010,J08030,J08010,J0HFE0,K04,J0H2,J04204,I0H2026,I0H4H02,I0E2022,J03FF0,,:::::::::::::::::::");//客户id 姓名 时间 范围
		sb.append(getFormatStr("~DG023.GRF", surface.getAddress()));//详细地址
		sb.append(getFormatStr("~DG024.GRF", surface.getPageNo()));//页码
		sb.append("~DG025.GRF,06144,096,,:::::::::::::::::::::::::Y0820Q080L02080U0420P020M020gM0800880M080Q020H020gM020H030H020,M0401FHF01140H01007840K01010040H01040I020018401FC0150H03FC0L03F010800210H0H1L03FFC047F0H07C04110110H01040H040L040I030H040401004137E01010M040010400F8007C007FFC1FHF0,K027F8020H03EF8080I0H8M03F808FF0L08203E780O03FC0L020I0H8020800FF80T0F80H0HF80J0H2H8W08003C007FC040I09F80J027F83E20031001C0K080H020,M040H01004410H040040Q01011007F41FC400410I040144004040K04010117005FF0H010L010H0H4H010I040H0H1FC05C700F7F0K040H0FDF405D0I01010I040O04010J040H0I40109010020,L03F8020L03E0Q020I02800F880H0820R0203FC0K0FA007C0M0HFS020L07E020J080R0BE0O020M020N03F802020H020R0A0,M040011001H1H010705110K03040101101H10117FC1044010407F7D04010L0H101150040101810L010I07F01004001001440H0H10101C0J01F810H0101810030101F1004010M04011F50105004030050015530,K0E0I020K0808030I080J020H03C8002010I0201BB801F800A001FHF80K0280102008FC0080V0HF81C008010H0820H07F80K08A0H0FE0080H02380H0FE008080J0E0I0E0H01F803FBC020I02020,L0F740011015F00EFC055F40J040400411030200504002440H04015440O040501860040I0HFL07FF01CFF010I05F7011480040I010L0101010H01410044501010047C0L0F701010H010H04040110010120,K020H03FFC0F8080A0V0H8H02BE002H2I020K020I03FE0K0FA80P080gP0840Q020N02020I0E0Q020I020I0420H0H2L02020,L03F0H01001100110407C180J01FF010FF0505801100141401910440H0I4N050151C147D01810L01400410010I047F0154401070H0410J0J105FF005FD01450145004450L03F01FHF018180584011001H120,K0H2I020H019F8080K080N02E80I0H80202008200E9E0080803FC0L0280I020K0HFT0803F80L08002F8C3FFE0L020H080H080H020K0E0I080J0H2I020H03FE806280I080H0A0,L03F0H0100150I01400450M0401011001100514007C400110770H0I4010I0704055FC047F0010H040I024005F60140H047E0010H0C0J040K0H1N0410H07D03F5004H4M03F01010H0100341007F7414460,K02A0O080880060I080N08002020H0820K0H8I021003FC030P080L0800C0I020W080H0H2L020I0C20H0FE0K020N0780080H02A0H030I080S020,K013F00410051F80054181501C0H0104001J1H4H018001404101101910H040010I05940110H0H4101414040I0H4H0514010I057F0141401140H040070I0311010100410010100450040101C0H013F01F1401D300431003C010030,K0H2M0800808H8H080H080M0E8002090H082003C00880H0H280FFE0R080J020020O0H2K08040K020080R0BE0080H080H020I0HAK08080H0H2H0I2K080H080H020I020,K020J0100110H040H040M0104030FF001081004004040F1F0094C0040010K040110H0H4106410040J0400443007F8044006410M040L0H410K0410I010101C04050K02010H0460410C05050041010020,L0H2N0F80BFE033FC0J02380H0800220J0C0H0180880I0860FHF820K03800F8007E003F0080J07E0080802080H06003F00FHF80380L0820I06003FE02020I030H030L0H2H02030060H0C020I080H0E0,M01010100110J010O010M01C0J04010M0410P0H1800110H040Q040I010H040J040Q0180K030I010O010010J010M010010I010H040106,,:::::::::::::::::::");//地址 电话 客服 等等图标
		sb.append(getFormatStr("~DG026.GRF", surface.getDeliverDate()));//运送时间
		sb.append(getFormatStr("~DG027.GRF", surface.getAddress()));//地址
		sb.append(getFormatStr("~DG028.GRF", surface.getDispatcher()));//配送 big
		sb.append(getFormatStr("~DG029.GRF", surface.getCustomerName()));//姓名
		sb.append(getFormatStr("~DG030.GRF", surface.getPhoneNum()));//电话
		// Starts the label format. ^LL sets the label length to 1119 dots and ^PW the print width
		// to 799 dots.
		sb.append("^XA^LL1119^PW799");
		// ^FT sets the field position, ^XG recalls a stored graphic at magnification 1,1, and ^FS
		// ends the field. Every recall depends on the ~DG downloads above, which come before this
		// ^XA.
		sb.append("^FT576,38^XG026.GRF,1,1^FS");//运送时间
		sb.append("^FT224,38^XG000.GRF,1,1^FS");//销售单类型
		sb.append("^FT32,64^XG001.GRF,1,1^FS");//限时达二维码
		sb.append("^FT480,34^XG002.GRF,1,1^FS");//限时达装饰框
		sb.append("^FT0,192^XG003.GRF,1,1^FS");//限时达一行
		sb.append("^FT70,172^XG004.GRF,1,1^FS");//备注
		sb.append("^FT544,192^XG005.GRF,1,1^FS");//限时达装饰
		sb.append("^FT600,172^XG006.GRF,1,1^FS");//重量		
		sb.append("^FT32,224^XG007.GRF,1,1^FS");//送货时间
		sb.append("^FT32,384^XG008.GRF,1,1^FS");//现金
		sb.append("^FT96,265^XG009.GRF,1,1^FS");//地址
		sb.append("^FT0,480^XG010.GRF,1,1^FS");//虚线框
		sb.append("^FT128,460^XG011.GRF,1,1^FS");//代收款
		sb.append("^FT288,448^XG012.GRF,1,1^FS");//限时达二维码
		sb.append("^FT288,512^XG013.GRF,1,1^FS");//限时达
		sb.append("^FT384,512^XG014.GRF,1,1^FS");//限时达装饰
		sb.append("^FT0,640^XG015.GRF,1,1^FS");//虚线框
		sb.append("^FT0,704^XG016.GRF,1,1^FS");//配送：顺丰
		sb.append("^FT180,684^XG017.GRF,1,1^FS");//配送
		sb.append("^FT512,704^XG018.GRF,1,1^FS");//运送时间
		sb.append("^FT640,684^XG019.GRF,1,1^FS");//运送时间
		sb.append("^FT32,896^XG021.GRF,1,1^FS");//收货人条目
		sb.append("^FT32,1056^XG022.GRF,1,1^FS");//客户id 姓名 时间 范围
		sb.append("^FT96,960^XG023.GRF,1,1^FS");//详细地址
		sb.append("^FT640,108^XG024.GRF,1,1^FS");//页码
		sb.append("^FT0,1120^XG025.GRF,1,1^FS");//地址 电话 客服 等等图标
		sb.append("^FT96,320^XG027.GRF,1,1^FS");//地址
		sb.append("^FT96,352^XG028.GRF,1,1^FS");//配送
		sb.append("^FT96,384^XG029.GRF,1,1^FS");//姓名
		sb.append("^FT96,416^XG030.GRF,1,1^FS");//电话
		// ^FO sets the top-left origin, and ^GB draws a box of width, height and border thickness.
		// A height of 0 gives a horizontal rule 779 dots long and 1 dot thick.
		sb.append("^FO10,1106^GB779,0,1^FS");
		sb.append("^FO14,1074^GB770,0,1^FS");
		sb.append("^FO13,901^GB771,0,1^FS");
		sb.append("^FO17,854^GB771,0,1^FS");
		sb.append("^FO8,645^GB779,0,1^FS");
		sb.append("^FO16,684^GB766,0,1^FS");
		sb.append("^FO4,8^GB786,0,1^FS");//销售单类型
		sb.append("^FO5,636^GB786,0,1^FS");//收货人信息
		// A width of 0 gives a vertical rule, here 626 dots tall and 2 dots thick.
		sb.append("^FO787,9^GB0,626,2^FS");//销售单信息外边框
		sb.append("^FO11,8^GB0,626,1^FS");//销售单信息外侧竖线
		sb.append("^FO18,493^GB767,0,1^FS");//销售单信息外框底边
		sb.append("^FO14,412^GB767,0,1^FS");//虚线框横线
		sb.append("^FO18,233^GB767,0,1^FS");//现金备注中间横线
		sb.append("^FO15,180^GB768,0,1^FS");//备注送货日期
		sb.append("^FO14,135^GB768,0,1^FS");//备注分隔线
		sb.append("^FO13,40^GB768,0,2^FS");//销售单类型底边横线
		sb.append("^FO571,413^GB0,78,1^FS");//虚线框竖线
		sb.append("^FO296,414^GB0,78,1^FS");//配送：顺丰
		sb.append("^FO85,232^GB0,260,1^FS");//现金备注之间竖线
		sb.append("^FO604,42^GB0,94,1^FS");//备注内侧竖线
		sb.append("^FO300,453^GB484,0,1^FS");//二维码
		sb.append("^FO97,905^GB0,164,1^FS");//电话
		sb.append("^FO613,688^GB0,164,1^FS");//图标
		sb.append("^FO786,650^GB0,455,1^FS");//收货人信息外框右侧
		sb.append("^FO266,499^GB0,134,1^FS");
		sb.append("^FO10,649^GB0,455,1^FS");//收货人信息外框左侧
		sb.append("^FO101,965^GB685,0,1^FS");//详细地址
		// ^BY sets module width 3, wide-to-narrow ratio 2 and bar height 57 dots. ^BCN starts a
		// Code 128 barcode in normal orientation with the human-readable line printed below the
		// bars. formatCode supplies the ^FD data and closing ^FS that this field needs next.
		sb.append("^BY3,2,57^FT53,100^BCN,,Y,N");//一维码（限时达）
		sb.append(formatCode(surface.getPurchaseCode()));
		// The same purchase code is printed a second time at another position, with ratio 3.
		sb.append("^BY3,3,57^FT277,564^BCN,,Y,N");//一维码（限时达）
		sb.append(formatCode(surface.getPurchaseCode()));
		sb.append("^BY3,2,103^FT24,796^BCN,,Y,N");//运单号一维码
		sb.append(formatCode(surface.getDipatcherCode()));
		sb.append("^BY3,2,64^FT125,1036^BCN,,Y,N");//包裹单号一维码
		sb.append(formatCode(surface.getPackageCode()));
		// ^PQ1,0,1,Y sets a print quantity of one and ^XZ ends the label. Each following
		// ^XA^ID…^XZ format deletes one downloaded graphic, covering the same names as the ~DG
		// commands above. The deletes must come after the label's ^XZ, because the label still
		// recalls these graphics.
		sb.append("^PQ1,0,1,Y^XZ^XA^ID000.GRF^FS^XZ^XA^ID001.GRF^FS^XZ^XA^ID002.GRF^FS^XZ^XA^ID003.GRF^FS^XZ^XA^ID004.GRF^FS^XZ^XA^ID005.GRF^FS^XZ^XA^ID006.GRF^FS^XZ^XA^ID007.GRF^FS^XZ^XA^ID008.GRF^FS^XZ^XA^ID009.GRF^FS^XZ^XA^ID010.GRF^FS^XZ^XA^ID011.GRF^FS^XZ^XA^ID012.GRF^FS^XZ^XA^ID013.GRF^FS^XZ^XA^ID014.GRF^FS^XZ^XA^ID015.GRF^FS^XZ^XA^ID016.GRF^FS^XZ^XA^ID017.GRF^FS^XZ^XA^ID018.GRF^FS^XZ^XA^ID019.GRF^FS^XZ^XA^ID021.GRF^FS^XZ^XA^ID022.GRF^FS^XZ^XA^ID023.GRF^FS^XZ^XA^ID024.GRF^FS^XZ^XA^ID025.GRF^FS^XZ^XA^ID026.GRF^FS^XZ^XA^ID027.GRF^FS^XZ^XA^ID028.GRF^FS^XZ^XA^ID029.GRF^FS^XZ^XA^ID030.GRF^FS^XZ");
		return sb.toString();
	}
	
	
	/**
	 * 获得文字串的16进制格式，并且组装成ZPL可使用的格式
	 * @param strId
	 * @param str
	 * @return
	 * @throws Exception
	 */
	public String getFormatStr(String strId, String str)
			throws Exception {
		// Null or empty text returns "" here, so the caller emits no download for that name.
		String tempStr = "";
		if (!(str == null || "".equals(str))) {
			String tempCode = PrintUtil.getChineseConvertCode(str);
			// The conversion result is comma-separated; its first part is dropped and replaced by
			// strId.
			String [] codeParts = tempCode.split(",");
			if(codeParts.length<2){//转换结果不含图形数据时，以其内容抛出异常
				throw new Exception(codeParts[0]);
			}
			
			StringBuffer sb = new StringBuffer("");
			// Example: a conversion result "X,00512,008,data" with strId "~DG004.GRF" becomes
			// "~DG004.GRF,00512,008,data". Rejoining with "," restores every part after the first,
			// though split drops any trailing empty parts.
			for (int i = 0; i < codeParts.length; i++) {
				if(i == 0){
					sb.append(strId);
				}else{
					sb.append(","+codeParts[i]);
				}
			}
			tempStr = sb.toString();
		}
		return tempStr;
	}
	
	//格式化打印的code码，添加开始位置和间隔位置的代码
	public String formatCode(String code){
		StringBuffer sb = new StringBuffer("");
		// ">:" starts the barcode in subset B, which encodes the letters one character each.
		sb.append("^FD>:");
		//判断开头有多少个字母，以获取开始位置应偏移多少个字符，偏移位置函数为>5
		String regEx = "[A-Za-z]+";  
		// The pattern is compiled once and tested against one character at a time, so only ASCII
		// letters extend the prefix; a digit, "-" or any non-Latin character ends it.
		Pattern pat = Pattern.compile(regEx);
		int len = code.length();
		// m ends as the index of the first character that is not an ASCII letter, or as the length
		// when the code is letters only. A null code throws NullPointerException.
		int m = len;
		for(int i =0;i<len;i++){
			char ca = code.charAt(i);
			Matcher mat=pat.matcher(String.valueOf(ca));
			if(!mat.find()){
				m=i;
				break;
			}
		}
		// Example: "BI13041510104605" splits into letters "BI" and rest "13041510104605". A code
		// of letters only leaves rest empty, and the output ends with ">5" and no data after it.
		String letters = code.substring(0, m);
		String rest = code.substring(m, len);
		sb.append(letters);
		// ">5" switches to subset C for the rest of the code.
		sb.append(">5");
		//判断“-”之前剩余字符的长度是否是偶数，如果是奇数则在最后一个字符前插入>6
		String [] restParts = rest.split("-");
		// Only the part before the first "-" is checked for parity. In both cases the "-" and
		// everything after it are written after the >6 switch.
		if(restParts.length>1){
			// Example: rest "13041508875-01" has 11 characters before the "-", so "1304150887"
			// stays in subset C, then ">6" switches to subset B for "5" and the following "-01".
			if(restParts[0].length()%2!=0){
				sb.append(restParts[0].substring(0, restParts[0].length()-1));
				sb.append(">6");
				sb.append(restParts[0].substring(restParts[0].length()-1, restParts[0].length()));
				sb.append(rest.substring(restParts[0].length()));
			}else{
				// With an even count, all digits before the "-" stay in subset C and ">6" comes
				// right before the "-". Example: rest "1234-5" becomes "1234>6-5".
				sb.append(restParts[0]+">6"+rest.substring(restParts[0].length()));
			}
		}else{
			// Without a "-" the whole rest is checked. Example: "13041508875" (11 characters)
			// becomes "1304150887>65", while "13041510104605" (14 characters) is written
			// unchanged.
			if(restParts[0].length()%2!=0){
				sb.append(rest.substring(0, rest.length()-1));
				sb.append(">6");
				sb.append(rest.substring(rest.length()-1, rest.length()));
			}else{
				sb.append(rest);
			}
		}
		// ^FS closes the ^BC field that the caller opened just before appending this data.
		sb.append("^FS");
		return sb.toString();
	}
}
