/*
 * Provides the English texts for the parser and resource-access error messages as a Java
 * ListResourceBundle. Each message ID is a public String constant, and the contents table pairs
 * that ID plus a suffix with one piece of text. The suffixes are TYP (severity), FRM (what each
 * numbered argument means), TXT (the message), XPL (explanation), SYS (what processing does next)
 * and USR (what the user should do). A caller looks up a key such as "CIMB1600 TXT" and fills the
 * {n} placeholders with arguments in the order the FRM row gives.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden, so key lookup, caching and locale fallback come from
 * ListResourceBundle; loaded through ResourceBundle.getBundle with this class's full name, this
 * class serves as the base bundle that locale-suffixed classes of the same name would override.
 */
public class CimParserAccessMessages extends ListResourceBundle {

    /******  Start of constants which define the message keys */

    public static final String PARSE_INVOCATION_ERROR      = "CIMB1600"; // Parser呼び出しでエラーが発生した
    /**
     * Takes four arguments like CIMB1600, but {0} names the resource access class being
     * constructed rather than a parser run, and USR gives no self-help step.
     */
    public static final String PARSE_CLASSLOAD_ERROR       = "CIMB1601"; // Parserクラスのロードでエラーが発生した
    /**
     * Unlike CIMB1600 and CIMB1601 there are only three arguments, {0} node type, {1} message and
     * {2} error type, with no resource information slot.
     */
    public static final String PARSE_CLASSLOAD_SEVERE_ERROR= "CIMB1602";
    /**
     * The argument order differs from CIMB1600: here {2} is the message and {3} the error type.
     * For example, the arguments "Foo", "Bar", "msg", "IOException" give "A resource node of type
     * 'Foo' beneath 'Bar' could not be created", then "Error type=IOException", then "msg" inside
     * the error-message block.
     */
    public static final String PARSE_CREATENODE_ERROR      = "CIMB1603"; // Resourceノードの追加に失敗した
    /**
     * Takes one argument, the parser class name, and the doubled apostrophes around {0} become
     * single quotes around that name when the text is formatted with java.text.MessageFormat.
     */
    public static final String PARSE_NODEFACTORY_ERROR     = "CIMB1604"; // Resourceノードファクトリクラスのロードに失敗した
    /**
     * Uses the same four-argument layout as CIMB1600, {0} class, {1} message, {2} error type, {3}
     * resource information, so a caller can build both messages from the same argument array.
     */
    public static final String PARSE_UPDATE_ERROR           = "CIMB1605";
    /**
     * Takes two arguments, and they appear in different rows: TXT shows only {1}, the resource
     * information, and XPL shows only {0}, the modifier class name.
     */
    public static final String PARSE_WRITER_ERROR           = "CIMB1606"; // Writer呼び出し中にエラーが発生した
    /**
     * The only message with five arguments; TXT uses {1} to {4} and adds a resource text block
     * after the error message, while the class name {0} appears only in XPL.
     */
    public static final String PARSE_VALIDATE_ERROR        = "CIMB1607";
    
    /**
     * This message and the next two have no FRM row and no placeholders, so they are formatted
     * without arguments, and a lookup of their FRM key finds no row in this bundle.
     */
    public static final String NODE_MSGERROR               = "CIMB1610"; // メッセージ定義をロードするためのクラスのロードに失敗した
    /**
     * Like CIMB1610 it takes no arguments, and its SYS text says that all processing ends, not
     * only the current configuration resource.
     */
    public static final String NODE_TRACEERROR             = "CIMB1611"; // トレースの初期化に失敗した
    /**
     * No arguments; SYS limits the effect to the current request rather than the configuration
     * resource used by the CIMB160x messages.
     */
    public static final String NODE_IMPOSSIBLECODE         = "CIMB1612"; // 想定外のエラーが発生した
    /**
     * TXT has no placeholder, so the child node {0} and parent node {1} appear only in XPL, where
     * it says that no insertion point was found.
     */
    public static final String NODE_INVALIDNODE            = "CIMB1613"; // Resourceノードの追加に失敗した
    /**
     * Although the name points to templates, TXT reports a failed node deletion, and XPL shows the
     * parent {0} and the node {1} whose template instances differ.
     */
    public static final String NODE_INVALIDTEMPLATE        = "CIMB1614";
    /**
     * This message and the next two each take one argument, the node, and share the same XPL, SYS
     * and USR text; only TXT tells the three template failures apart.
     */
    public static final String NODE_VALUECHOICEERROR       = "CIMB1615"; // リソースノードテンプレートの初期化に失敗した(子ノードチェック)
    /**
     * Same one-argument form as CIMB1615; TXT reports that no template matched the node.
     */
    public static final String NODE_NOCHOICEMATCH          = "CIMB1616"; // リソースノードテンプレートの初期化に失敗した(テンプレート探索)
    /**
     * Same one-argument form as CIMB1615; TXT reports that the node's template was already
     * initialized.
     */
    public static final String NODE_MULTIINST              = "CIMB1617"; // リソースノードテンプレートの初期化に失敗した(多重初期化)
    /**
     * Takes {0} the node and {1} the string value that was being set; XPL says the node type does
     * not support setting a value.
     */
    public static final String NODE_SETVALUE               = "CIMB1618"; // ノードのtextvalueを設定しようとして失敗した
    
    /**
     * The three FACTORY messages cover node creation; this one takes only the node name and
     * reports it as not valid.
     */
    public static final String FACTORY_NOCHOICE           = "CIMB1620";
    /**
     * Parallel to CIMB1620, but its single argument is the node type instead of the node name.
     */
    public static final String FACTORY_NOINDEX             = "CIMB1621";
    /**
     * Takes three arguments, {0} node name, {1} node type and {2} parent node, and reports that no
     * creation path leads from the parent to that name and type.
     */
    public static final String FACTORY_NOPATH              = "CIMB1622";
    
    /**
     * Takes one argument, the configuration resource name, for the case where the schema XML gives
     * no parser name for that resource.
     */
    public static final String SCHEMA_ERROR                = "CIMB1623";
    
    /**
     * FRM orders the arguments as {0} resource and {1} parser name, but TXT prints the parser name
     * first; XPL repeats {1} and says it must be a valid class name.
     */
    public static final String INVALID_PARSER_NAME         = "CIMB1624"; // パーサ名に誤りがある場合のエラー
    /**
     * {0} is the name of the null parameter; unlike the messages before it, SYS says the current
     * task ends and USR asks for a retry before contacting support.
     */
    public static final String NULLPOINTER_INPUT           = "CIMB1625"; // 非null許容のinput引数がnullの場合のエラー

    /**
     * Takes one argument, the node lacking a required sub node; this message and the next share
     * XPL, SYS and USR text.
     */
    public static final String REGENERATE_SUBNODE_MISSING  = "CIMB1626"; // 必要なsubnodeがない場合のエラー
    /**
     * Parallel to CIMB1626, but {0} is the required node that is itself missing, not its sub node.
     */
    public static final String REGENERATE_NODE_MISSING     = "CIMB1627"; // 必要なresourceがない場合のエラー
    
        
    /******  End of message key constants */

    public Object[][] getContents() { return contents; }

    /**
     * Each row is a two-element array of String key and String value, and the key is the message
     * constant followed by a suffix that begins with a space, so PARSE_INVOCATION_ERROR + " TXT"
     * gives "CIMB1600 TXT"; without that space no lookup with the spaced key would match. The "//
     * CIMBxxxx" lines mark where each message's rows start and must track the constant used in
     * those rows. getContents returns this same array, which ListResourceBundle reads when the
     * bundle is first used. Text values follow MessageFormat pattern rules, so {n} is an argument
     * slot and a literal apostrophe must be written as two.
     */
    static final Object[][] contents = {
        { PARSE_INVOCATION_ERROR       +" TYP", "ERROR"},
        { PARSE_INVOCATION_ERROR       +" FRM", "0=parserclass 1=message 2=type 3=resource info"},
        { PARSE_INVOCATION_ERROR       +" TXT", "A problem occurred while parsing the configuration resource using {0}.\nError type={2}\nResource information={3}\nBegin of error message:\n{1}\nEnd of error message."},
        { PARSE_INVOCATION_ERROR       +" XPL", "Problems were found while parsing the configuration resource. Possible causes are syntax errors and resource access problems, for example, file not found or insufficient access rights."},
        { PARSE_INVOCATION_ERROR       +" SYS", "Processing for this configuration resource ends."},
        { PARSE_INVOCATION_ERROR       +" USR", "Analyze the problem reported in the error message and correct it. Correct syntax errors if appropriate, or ensure that the configuration resource can be accessed before re-trying."},
        // CIMB1601
        { PARSE_CLASSLOAD_ERROR        +" TYP", "ERROR"},
        { PARSE_CLASSLOAD_ERROR        +" FRM", "0=class 1=message 2=type 3=resource info"},
        { PARSE_CLASSLOAD_ERROR        +" TXT", "A problem occurred while constructing the resource access class {0}\nInformation for IBM support:\nError type={2}\nResource information={3}\nBegin of error message:\n{1}\nEnd of error message."},
        { PARSE_CLASSLOAD_ERROR        +" XPL", "Resource parser could not be loaded. The requested parser class is not accessible through the class path. The program is either incorrectly installed or corrupted."},
        { PARSE_CLASSLOAD_ERROR        +" SYS", "Processing for this configuration resource ends."},
        { PARSE_CLASSLOAD_ERROR        +" USR", "Contact IBM support."},
        // CIMB1602
        { PARSE_CLASSLOAD_SEVERE_ERROR +" TYP", "ERROR"},
        { PARSE_CLASSLOAD_SEVERE_ERROR +" FRM", "0=nodetype 1=message 2=errortype"},
        { PARSE_CLASSLOAD_SEVERE_ERROR +" TXT", "The following error occurred for {0}\nInformation for IBM support:\nError type={2}\nBegin of error message:\n{1}\nEnd of error message"},
        { PARSE_CLASSLOAD_SEVERE_ERROR +" XPL", "An error occurred."},
        { PARSE_CLASSLOAD_SEVERE_ERROR +" SYS", "Processing for this configuration resource ends."},
        { PARSE_CLASSLOAD_SEVERE_ERROR +" USR", "Contact IBM support."},
        // CIMB1603
        { PARSE_CREATENODE_ERROR       +" TYP", "ERROR"},
        { PARSE_CREATENODE_ERROR       +" FRM", "0=nodetype 1=parentnode 2=message 3=errortype"},
        { PARSE_CREATENODE_ERROR       +" TXT", "A resource node of type ''{0}'' beneath ''{1}'' could not be created.\nInformation for IBM support:\nError type={3}\nBegin of error message:\n{2}\nEnd of error message."},
        { PARSE_CREATENODE_ERROR       +" XPL", "The resource access could not add the requested resource node."},
        { PARSE_CREATENODE_ERROR       +" SYS", "Processing for this configuration resource ends."},
        { PARSE_CREATENODE_ERROR       +" USR", "Contact IBM support."},
        // CIMB1604
        { PARSE_NODEFACTORY_ERROR      +" TYP", "ERROR"},
        { PARSE_NODEFACTORY_ERROR      +" FRM", "0=parserclass"},
        { PARSE_NODEFACTORY_ERROR      +" TXT", "The node factory for parser ''{0}'' was not found"},
        { PARSE_NODEFACTORY_ERROR      +" XPL", "The factory class for resource nodes could not be loaded."},
        { PARSE_NODEFACTORY_ERROR      +" SYS", "Processing for this configuration resource ends."},
        { PARSE_NODEFACTORY_ERROR      +" USR", "Contact IBM support."},
        // CIMB1605
        { PARSE_UPDATE_ERROR            +" TYP", "ERROR"},
        { PARSE_UPDATE_ERROR            +" FRM", "0=classname 1=message 2=errortype 3=resource info"},
        { PARSE_UPDATE_ERROR            +" TXT", "A problem occurred while updating the configuration resource using {0}.\nError type={2}\nResource information={3}\nBegin of error message:\n{1}\nEnd of error message."},
        { PARSE_UPDATE_ERROR            +" XPL", "The configuration resource could not be updated. Possible causes are incorrect update requests or resource access problems, for example, file not found or insufficient access rights."},
        { PARSE_UPDATE_ERROR            +" SYS", "Processing for this configuration resource ends."},
        { PARSE_UPDATE_ERROR            +" USR", "Analyze the problem reported in the error message and correct it. Re-customize the service or ensure that the configuration resource can be accessed before re-trying. If the problem persists, contact IBM support."},
        // CIMB1606
        { PARSE_WRITER_ERROR           +" TYP", "ERROR"},
        { PARSE_WRITER_ERROR           +" FRM", "0=class 1=resource info"},
        { PARSE_WRITER_ERROR           +" TXT", "The configuration resource could not be updated.\nResource information={1}"},
        { PARSE_WRITER_ERROR           +" XPL", "An I/O exception occurred while accessing the writer provided to the resource modifier class ''{0}''."},
        { PARSE_WRITER_ERROR           +" SYS", "Processing for this configuration resource ends."},
        { PARSE_WRITER_ERROR           +" USR", "Contact IBM support."},
        // CIMB1607
        { PARSE_VALIDATE_ERROR          +" TYP", "ERROR"},
        { PARSE_VALIDATE_ERROR          +" FRM", "0=class 1=message 2=errortype 3=resourcetext 4=resource info"},
        { PARSE_VALIDATE_ERROR          +" TXT", "The validation of the resource tree failed.\nError type={2}\nResource information={4}\nBegin of error message:\n{1}\nEnd of error message.\nBegin of resource text:\n{3}\nEnd of resource text.\n"},
        { PARSE_VALIDATE_ERROR          +" XPL", "The internal representation of the configuration resource processed by the parser and modifier class ''{0}'' is incorrect.Possible causes are incorrect update requests or program errors in the modifier."},
        { PARSE_VALIDATE_ERROR          +" SYS", "Processing for this configuration resource ends."},
        { PARSE_VALIDATE_ERROR          +" USR", "Analyze the problem reported in the error message and correct it. Re-customize the service or ensure that the configuration resource can be accessed before re-trying. If the problem persists, contact IBM support."},
        // CIMB1610
        { NODE_MSGERROR                 +" TYP", "ERROR"},
        { NODE_MSGERROR                 +" TXT", "Message handler could not be loaded"},
        { NODE_MSGERROR                 +" XPL", "An error occurred during initialization.The program is either incorrectly installed or corrupted."},
        { NODE_MSGERROR                 +" SYS", "Processing ends."},
        { NODE_MSGERROR                 +" USR", "Contact IBM support."},
        // CIMB1611
        { NODE_TRACEERROR               +" TYP", "ERROR"},
        { NODE_TRACEERROR               +" TXT", "Trace could not be initialized"},
        { NODE_TRACEERROR               +" XPL", "An error occurred while initializing the trace.The program is either incorrectly installed or corrupted."},
        { NODE_TRACEERROR               +" SYS", "Processing ends"},
        { NODE_TRACEERROR               +" USR", "Contact IBM support."},
        // CIMB1612
        { NODE_IMPOSSIBLECODE           +" TYP", "ERROR"},
        { NODE_IMPOSSIBLECODE           +" TXT", "An assertion failure occurred"},
        { NODE_IMPOSSIBLECODE           +" XPL", "A processing error occurred."},
        { NODE_IMPOSSIBLECODE           +" SYS", "Processing for this request ends."},
        { NODE_IMPOSSIBLECODE           +" USR", "Contact IBM support."},
        // CIMB1613
        { NODE_INVALIDNODE              +" TYP", "ERROR"},
        { NODE_INVALIDNODE              +" FRM", "0=childnode 1=parentnode"},
        { NODE_INVALIDNODE              +" TXT", "A resource node could not be created"},
        { NODE_INVALIDNODE              +" XPL", "No insertion point found for {0} in {1}."},
        { NODE_INVALIDNODE              +" SYS", "Processing of this request ends."},
        { NODE_INVALIDNODE              +" USR", "Contact IBM support."},
        // CIMB1614
        { NODE_INVALIDTEMPLATE          +" TYP", "ERROR"},
        { NODE_INVALIDTEMPLATE          +" FRM", "0=parentnode 1=node"},
        { NODE_INVALIDTEMPLATE          +" TXT", "A resource node could not be deleted"},
        { NODE_INVALIDTEMPLATE          +" XPL", "Parent template instance of {0} does not match {1}."},
        { NODE_INVALIDTEMPLATE          +" SYS", "Processing of this request ends."},
        { NODE_INVALIDTEMPLATE          +" USR", "Contact IBM support."},
        // CIMB1615
        { NODE_VALUECHOICEERROR         +" TYP", "ERROR"},
        { NODE_VALUECHOICEERROR         +" FRM", "0=node"},
        { NODE_VALUECHOICEERROR         +" TXT", "The modification template is not valid for node {0}, one or more child nodes cannot contain values"},
        { NODE_VALUECHOICEERROR         +" XPL", "The resource node template could not be initialized."},
        { NODE_VALUECHOICEERROR         +" SYS", "Processing of this request ends."},
        { NODE_VALUECHOICEERROR         +" USR", "Contact IBM support."},
        // CIMB1616
        { NODE_NOCHOICEMATCH            +" TYP", "ERROR"},
        { NODE_NOCHOICEMATCH            +" FRM", "0=node"},
        { NODE_NOCHOICEMATCH            +" TXT", "No matching template found for node {0}"},
        { NODE_NOCHOICEMATCH            +" XPL", "The resource node template could not be initialized."},
        { NODE_NOCHOICEMATCH            +" SYS", "Processing of this request ends."},
        { NODE_NOCHOICEMATCH            +" USR", "Contact IBM support."},
        // CIMB1617
        { NODE_MULTIINST                +" TYP", "ERROR"},
        { NODE_MULTIINST                +" FRM", "0=node"},
        { NODE_MULTIINST                +" TXT", "Template is already initialized for node {0}"},
        { NODE_MULTIINST                +" XPL", "The resource node template could not be initialized."},
        { NODE_MULTIINST                +" SYS", "Processing of this request ends."},
        { NODE_MULTIINST                +" USR", "Contact IBM support."},
        // CIMB1618
        { NODE_SETVALUE                 +" TYP", "ERROR"},
        { NODE_SETVALUE                 +" FRM", "0=node 1=value"},
        { NODE_SETVALUE                 +" TXT", "The string value of node {0} could not be set to {1}"},
        { NODE_SETVALUE                 +" XPL", "The value of a resource node could not be modified because the node type does not support the operation. The program is either incorrectly installed or corrupted."},
        { NODE_SETVALUE                 +" SYS", "Processing of this request ends."},
        { NODE_SETVALUE                 +" USR", "Contact IBM support."},
        // CIMB1620
        { FACTORY_NOCHOICE               +" TYP", "ERROR"},
        { FACTORY_NOCHOICE               +" FRM", "0=nodename"},
        { FACTORY_NOCHOICE               +" TXT", "The specified node name is not valid: {0}"},
        { FACTORY_NOCHOICE               +" XPL", "An error occurred during resource node creation. The program is either incorrectly installed or corrupted."},
        { FACTORY_NOCHOICE               +" SYS", "Processing of this request ends."},
        { FACTORY_NOCHOICE               +" USR", "Contact IBM support."},
        // CIMB1621
        { FACTORY_NOINDEX               +" TYP", "ERROR"},
        { FACTORY_NOINDEX               +" FRM", "0=nodetype"},
        { FACTORY_NOINDEX               +" TXT", "The specified node type is not valid: {0}"},
        { FACTORY_NOINDEX               +" XPL", "An error has occurred during resource node creation. The program is either incorrectly installed or corrupted."},
        { FACTORY_NOINDEX               +" SYS", "Processing of this request ends."},
        { FACTORY_NOINDEX               +" USR", "Contact IBM support."},
        // CIMB1622
        { FACTORY_NOPATH               +" TYP", "ERROR"},
        { FACTORY_NOPATH               +" FRM", "0=nodename 1=nodetype 2=parentnode"},
        { FACTORY_NOPATH               +" TXT", "No creation path exists for node name {0}, type {1} beneath {2}"},
        { FACTORY_NOPATH               +" XPL", "Resource node creation failed. The program is either incorrectly installed or corrupted."},
        { FACTORY_NOPATH               +" SYS", "Processing of this request ends."},
        { FACTORY_NOPATH               +" USR", "Contact IBM support."},
        // CIMB1623
        { SCHEMA_ERROR               +" TYP", "ERROR"},
        { SCHEMA_ERROR               +" FRM", "0=resourcename"},
        { SCHEMA_ERROR               +" TXT", "The parser name for configuration resource {0} is not specified in the schema XML"},
        { SCHEMA_ERROR               +" XPL", "The parser name must be specified in the schema XML for each configuration resource. The parser cannot be loaded."},
        { SCHEMA_ERROR               +" SYS", "Processing of this request ends."},
        { SCHEMA_ERROR               +" USR", "Contact IBM support."},
        // CIMB1624
        { INVALID_PARSER_NAME          +" TYP", "ERROR"},
        { INVALID_PARSER_NAME          +" FRM", "0=resourcename 1=parsername"},
        { INVALID_PARSER_NAME          +" TXT", "The parser name {1} for configuration resource {0} that is specified in the schema XML is not valid"},
        { INVALID_PARSER_NAME          +" XPL", "The parser name must be specified in the schema XML for each configuration resource. The specified parser name {1} must be a valid class name."},
        { INVALID_PARSER_NAME          +" SYS", "Processing of this request ends."},
        { INVALID_PARSER_NAME          +" USR", "Contact IBM support."},
        // CIMB1625
        { NULLPOINTER_INPUT          +" TYP", "ERROR"},
        { NULLPOINTER_INPUT          +" FRM", "0=par"},
        { NULLPOINTER_INPUT          +" TXT", "Interface error: An input parameter is null. Parameter name={0}"},
        { NULLPOINTER_INPUT          +" XPL", "An error situation occurred."},
        { NULLPOINTER_INPUT          +" SYS", "The current task ends."},
        { NULLPOINTER_INPUT          +" USR", "Retry the task. If the problem persists, contact IBM support."},
        // CIMB1626
        { REGENERATE_SUBNODE_MISSING               +" TYP", "ERROR"},
        { REGENERATE_SUBNODE_MISSING               +" FRM", "0=node"},
        { REGENERATE_SUBNODE_MISSING               +" TXT", "Regeneration error: A required sub node for node {0} does not exist."},
        { REGENERATE_SUBNODE_MISSING               +" XPL", "An error situation occurred. This occurs, if the parser/modifier definitions are incorrect."},
        { REGENERATE_SUBNODE_MISSING               +" SYS", "The current task ends."},
        { REGENERATE_SUBNODE_MISSING               +" USR", "Retry the task. If the problem persists, contact IBM support."},
        // CIMB1627
        { REGENERATE_NODE_MISSING                +" TYP", "ERROR"},
        { REGENERATE_NODE_MISSING                +" FRM", "0=node"},
        { REGENERATE_NODE_MISSING                +" TXT", "Regeneration error: A required node {0} does not exist."},
        { REGENERATE_NODE_MISSING                +" XPL", "An error situation occurred. This occurs, if the parser/modifier definitions are incorrect."},
        { REGENERATE_NODE_MISSING                +" SYS", "The current task ends."},
        { REGENERATE_NODE_MISSING                +" USR", "Retry the task. If the problem persists, contact IBM support."},
    };
}
